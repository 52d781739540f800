/*
 * Contract for a reward video ad adapter: load an ad with the activity, user id, app id and a
 * completion flag, then show it.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

/**
 * 聚合激励视频广告适配器接口
 */
public interface IRewardVideoAdAdapter {

    void loadRewardVideoAd(Activity activity, String userId, String appId, boolean isCompleted);

    void showRewardVideoAd();
}
