/*
 * Turns messages from the update check and from ApkDownloader into UpdateCallback calls on the
 * thread whose Looper this Handler uses. Each code from 1 to 7 maps to one callback, and other
 * codes are ignored. For code 1, the message's Bundle is read into a single UpdateInfo owned by
 * the handler. That object is refilled and passed again for every such message.
 */
package com.quicksdk.update;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quicksdk.entity.UpdateInfo;

/**
 * 更新状态处理Handler，处理下载、更新等各种状态消息
 */
public final class UpdateHandler extends Handler {

    // 消息类型常量
    public static final int MSG_UPDATE_INFO = 1;        // 更新信息
    public static final int MSG_DOWNLOAD_START = 2;      // 下载开始
    public static final int MSG_DOWNLOAD_PROGRESS = 3;     // 下载进度
    public static final int MSG_DOWNLOAD_ERROR = 4;    // 下载错误
    public static final int MSG_DOWNLOAD_FINISHED = 5;        // 下载完成
    public static final int MSG_DOWNLOAD_CANCELLED = 6; // 下载取消
    public static final int MSG_EXTRA = 7;                   // 其它事件

    /**
     * Only the exact string "1" marks a forced update; any other value, or a missing key, means
     * the update is not forced.
     */
    public static final String FLAG_TRUE = "1";

    private UpdateCallback listener;
    private UpdateInfo updateInfo;

    public UpdateHandler(UpdateCallback listener) {
        this.listener = listener;
        updateInfo = new UpdateInfo();
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_INFO:
                // 解析更新信息
                parseUpdateInfo(msg);
                listener.onUpdateInfo(updateInfo);
                break;

            case MSG_DOWNLOAD_START:
                listener.onDownloadStart();
                break;

            case MSG_DOWNLOAD_PROGRESS:
                listener.onDownloadProgress();
                break;

            // The error text that ApkDownloader puts in msg.obj is not passed on, so the callback
            // learns only that an error happened.
            case MSG_DOWNLOAD_ERROR:
                listener.onDownloadError();
                break;

            case MSG_DOWNLOAD_FINISHED:
                listener.onDownloadFinished();
                break;

            case MSG_DOWNLOAD_CANCELLED:
                listener.onDownloadCancelled();
                break;

            case MSG_EXTRA:
                listener.onExtraEvent();
                break;

            default:
                break;
        }
    }

    /**
     * 解析更新信息
     */
    private void parseUpdateInfo(Message msg) {
        // versionCode must be a decimal integer string. A missing or non-numeric value throws
        // NumberFormatException out of handleMessage before the callback runs.
        updateInfo.setVersionCode(Integer.parseInt(msg.getData().getString("versionCode")));
        updateInfo.setVersionUrl(msg.getData().getString("versionUrl"));

        String isMustUpdate = msg.getData().getString("isMust");
        String isUpdate = msg.getData().getString("isUpdate");
        // Bundle.getString returns null for a key that is absent, and these values are stored as
        // they are.
        String updateMsg = msg.getData().getString("isUpdateMessage");

        // isUpdate is stored as the raw string, while isMust is reduced to a boolean below.
        updateInfo.setIsUpdate(isUpdate);
        updateInfo.setUpdateMessage(updateMsg);

        Log.d("isUpdate","isUpdate=" +isUpdate);

        updateInfo.setMust(FLAG_TRUE.equals(isMustUpdate));
        updateInfo.setUpdateTime(msg.getData().getString("updateTime"));
        updateInfo.setVersionName(msg.getData().getString("versionName"));
    }
}
