/*
 * Registers the pay-check plugin with the SDK plugin manager at the before-pay node, so it runs
 * before each payment, and logs the registration under the shared check tag.
 */
package com.qk.plugin.check;

import android.util.Log;

import com.quicksdk.plugin.IPluginInit;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

public final class CheckPluginRegistrar implements IPluginInit  {
    public static final String tag = "com.qk.plugin.check";

    @Override
    public final void registerPlugins(PluginManager pluginManager) {
        Log.d(CheckPluginRegistrar.tag, "registerPlugins");
        pluginManager.registerPlugin(PluginNode.BEFORE_PAY, new PayCheckPlugin());
    }
}
