package com.qk.plugin.check;

import android.util.Log;

import com.quicksdk.plugin.IPluginInit;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

public class Manager implements IPluginInit {
	public static final String TAG = "com.qk.plugin.check";

	@Override
	public void registerPlugins(PluginManager pluginManager) {
		Log.d(TAG, "registerPlugins");
		// 下单前的插件
		pluginManager.registerPlugin(PluginNode.BEFORE_PAY, new BeforeChannelPlugin());
	}

}
