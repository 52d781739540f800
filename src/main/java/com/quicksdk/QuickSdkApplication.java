/*
 * At app start, loads the config, then reads a comma-separated list of class names under
 * "plugins". Each class is built through its no-argument constructor as an IPluginInit and
 * registers its plug-ins with the shared PluginManager.
 */
package com.quicksdk;

import android.app.Application;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.plugin.IPluginInit;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.utility.AppConfig;

/**
 * SDK application: loads the config and lets each registrar named under "plugins" register its
 * plug-ins with the PluginManager.
 */
public class QuickSdkApplication extends Application {
    private static final String TAG = "BaseLib";

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any config lookup, or every getConfigValue returns null.
        AppConfig.getInstance().init(this);
        String registrars = AppConfig.getInstance().getConfigValue("plugins");
        if (registrars == null) {
            return;
        }
        for (String name : registrars.split(",")) {
            // A bad name (missing class, not an IPluginInit, or a throwing constructor) is only
            // logged, and the loop goes on with the next name.
            try {
                // The name is trimmed, so "a.B, c.D" gives "a.B" and "c.D".
                IPluginInit init = (IPluginInit) Class.forName(name.trim()).getDeclaredConstructor().newInstance();
                init.registerPlugins(PluginManager.getInstance());
                Log.d(TAG, "plugin registered: " + name.trim());
            } catch (Exception e) {
                ExUtils.printThrowableInfo(e);
            }
        }
    }
}
