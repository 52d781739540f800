/*
 * PluginManager calls this with the arguments that the node's caller passed.
 */
package com.quicksdk.plugin;

public interface IPlugin {

    void callPlugin(Object... params);
}
