/*
 * Receiver for update events, with one method for each UpdateHandler message code. Only
 * onUpdateInfo receives data.
 */
package com.quicksdk.update;

import com.quicksdk.entity.UpdateInfo;

/**
 * 更新状态回调接口
 */
public interface UpdateCallback {

	void onUpdateInfo(UpdateInfo updateInfo);

	void onDownloadStart();

	void onDownloadProgress();

	void onDownloadError();

	void onDownloadFinished();

	void onDownloadCancelled();

	void onExtraEvent();
}
