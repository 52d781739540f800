/*
 * QuickSdkApplication builds this class by name from the "plugins" list, and it then adds one
 * SetGameRolePlugin at the SET_GAME_ROLE_INFO node.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.quicksdk.plugin.IPluginInit;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

/**
 * Entry point that hooks SetGameRolePlugin into the SDK's role report.
 */
public final class RolePluginRegistrar implements IPluginInit {
    public static final String tag = "com.qk.plugin.qkfx";

    @Override
    public final void registerPlugins(PluginManager pluginManager) {
        Log.d(RolePluginRegistrar.tag, "registerPlugins");
        // Registering again replaces the earlier instance of the same plug-in class.
        pluginManager.registerPlugin(PluginNode.SET_GAME_ROLE_INFO, new SetGameRolePlugin());
    }
}
