/*
 * Runs each time the SDK invokes the plugin, taking the current user from User.getInstance(). For
 * a user flagged to stop creating roles, it checks on a worker thread whether this role was
 * created after the server's cut-off and, if so, shows the blocking AlertDialog on the UI thread.
 * Otherwise, when given four parameters, it asks the server once per instance whether to show a
 * channel pop-up image and reports the outcome through the stored callback. The activity, role,
 * callback and dialog fields are shared between callPlugin and those threads, and the dialog
 * fields are only created on the UI thread.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.qk.plugin.qkfx.dialog.ImageDialog;
import com.quicksdk.BaseCallBack;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.net.ApiResult;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.AppConfig;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 上报角色信息插件
 */
public class SetGameRolePlugin implements IPlugin {

    public Activity activity = null;

    public Connect connect = Connect.getInstance();

    String tag = "com.qk.plugin.qkfx";

    /**
     * Stays null until the blocking dialog is created. callPlugin also reads it to skip the
     * stop-create check once a dialog exists.
     */
    public AlertDialog dialog = null;

    public GameRoleInfo roleInfo = null;

    public UserInfo userInfo = null;

    /**
     * Set to true before the first pop-up request. Nothing here sets it back, so a later call
     * makes no new request even if the first one failed.
     */
    private boolean isChannelPopUp = false;

    ImageDialog imageDialog;

    BaseCallBack baseCallBack;

    Handler handelHandler;


    /**
     * Sends uid, channel, device id, role id and screen orientation to the pop-up check endpoint
     * on a new thread. The callback gets onSuccess once the response is read, whether or not a
     * pop-up is shown. onFailed is called on any exception, including a missing key in the
     * response.
     */
    public void getDialogInfo(Activity activity, UserInfo userInfo, GameRoleInfo roleInfo) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("uid", userInfo.getUID());
                map.put("channel_code", AppConfig.getInstance().getChannelType());
                map.put("device_id", AppConfig.getInstance().getOaidwithSDK(activity));
                map.put("game_role_id",roleInfo.getGameRoleID());
                // Landscape is sent as "0" and portrait as "1".
                map.put("screen_orientation", AppConfig.getInstance().isLandScape() ? "0" : "1");
                try {
                    Log.d(tag, "-------------------------------getDialogInfo");
                    ApiResult<JSONObject> result = connect.extramsNetApi(SetGameRolePlugin.this.activity, "/channelPopUp/check", map);
                    int pop_up_switch = result.getData().getInt("pop_up_switch");
                    String pop_up_image_url=result.getData().getString("pop_up_image_url");
                    String pop_up_game_url=result.getData().getString("pop_up_game_url");
                    if(pop_up_switch==1){
                        SetGameRolePlugin.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A new image dialog is created only when none exists or the
                                // earlier one is no longer showing.
                                if (imageDialog == null || !imageDialog.isShowing()) {
                                    imageDialog = new ImageDialog(activity);
                                    imageDialog.show();
                                    imageDialog.showIcon(pop_up_image_url,pop_up_game_url);
                                }
                            }
                        });
                    }
                    // This runs before the posted UI runnable shows the image, so success means
                    // the check completed, not that the image appeared.
                    baseCallBack.onSuccess();
                }catch (Exception e) {
                    e.printStackTrace();
                    Log.d(tag, "request erro ");
                    baseCallBack.onFailed();
                }
            }
        });
        thread.start();
    }

    @Override
    public void callPlugin(Object... params) {
        Log.d("com.qk.plugin.qkfx", "call SetGameRolePlugin");
        this.userInfo = User.getInstance().getUserInfo();

        if (userInfo != null) {
            try {
                // Only the first two params are used here. Once a dialog exists, the user skips
                // this branch and falls through to the pop-up path.
                if (userInfo.isStopCreateRole() && dialog == null) {
                    activity = (Activity) params[0];
                    this.roleInfo = (GameRoleInfo) params[1];
                    prohibitNewRole();
                    return;
                }

                // The pop-up path needs exactly four params, with the callback at index 3. Index 2
                // is not read.
                if (params.length == 4) {
                    this.activity = (Activity) params[0];
                    this.roleInfo = (GameRoleInfo) params[1];
                    this.baseCallBack = (BaseCallBack) params[3];
                    if (!isChannelPopUp) {
                        isChannelPopUp = true;
                        getDialogInfo(activity, userInfo, roleInfo);
                    }
                }
            } catch (Exception e) {
                // Any cast or index failure while reading params lands here and ends the call.
                Log.d("com.qk.plugin.qkfx", "解析createTime失败");
                e.printStackTrace();
                return;
            }
        }
        if (this.userInfo == null) {
            Log.d("com.qk.plugin.qkfx", "userInfo = null ");
            return;
        }
        // Reached for every non-null user that did not return early, including after the pop-up
        // path.
        Log.d("com.qk.plugin.qkfx", "userInfo.isStopCreateRole()  " + userInfo.isStopCreateRole());
    }


    /**
     * Posts uid, role id and a fixed code to the check endpoint on a new thread. It shows the
     * blocking dialog only when the role's creation value is later than the server's. Any failure
     * is logged and nothing is shown.
     */
    private void prohibitNewRole() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("uid", userInfo.getUID());
                    map.put("gameRoleID", roleInfo.getGameRoleID());
                    map.put("code", "checkInfo");

                    ApiResult<JSONObject> result = connect.extramsNetApi(activity, "/v2/sys/checkInfo", map);
                    Log.d("com.qk.plugin.qkfx", "checkInfo: " + result.getData().toString() + "  getStopCreateTime: " + userInfo.getStopCreateTime());
                    Log.d("createTime", "-----------------------------createTime");
                    // getJSONObject throws when a key is missing, so a response without sysInfo or
                    // roleInfo goes to the catch below.
                    JSONObject sysInfo = result.getData().getJSONObject("sysInfo");
                    JSONObject roleJson = result.getData().getJSONObject("roleInfo");
                    // optString returns an empty string when channelTips is absent, and
                    // AlertDialogLayout then keeps its default text.
                    String contentMsg = result.getData().optString("channelTips");
                    if (sysInfo != null && roleJson != null) {
                        // Both values are parsed as whole numbers and compared strictly. Role 1500
                        // against system 1200 shows the dialog, while equal values do not.
                        long createTime = Integer.parseInt(roleJson.getString("createTime"));
                        long stopCreateTime = Integer.parseInt(sysInfo.getString("createTime"));
                        if (createTime > stopCreateTime) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A second check that ran meanwhile shows no second dialog.
                                    if (dialog == null) {
                                        dialog = new AlertDialog(activity, contentMsg);
                                        dialog.show();
                                    }
                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("com.qk.plugin.qkfx", "request erro ");
                }
            }
        });
        thread.start();
    }




}
