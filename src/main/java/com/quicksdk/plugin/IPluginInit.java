/*
 * Built by name from the "plugins" config at application start.
 */
package com.quicksdk.plugin;

public interface IPluginInit {

    void registerPlugins(PluginManager pluginManager);
}
