/*
 * Runs when the app process starts: it calls the SDK's own setup, keeps this instance in a static
 * field for global access, and reads the bugly_appid config value.
 */
package com.qk.plugin.js.shell;

import android.util.Log;

import com.quicksdk.QuickSdkApplication;
import com.quicksdk.utility.AppConfig;

public class GameApplication extends QuickSdkApplication {
    private static final String TAG = "jsShell.gapp";
    public static GameApplication mBaseApp;
    String buglyid = "";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "app onCreate");

        GameApplication.mBaseApp = this;
        buglyid = AppConfig.getInstance().getConfigValue("bugly_appid");
        // The value "0" only logs that bugly is skipped; any other value logs init, and nothing
        // else differs.
        if (buglyid.equals("0")) {
            Log.d(TAG, "not init bugly");
        } else {
            Log.d(TAG, "init bugly");
        }

    }


}
