package com.quicksdk.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the plug-ins registered at each node, one per plug-in class: registering a class again
 * replaces the earlier instance.
 */
public final class PluginManager {
    private static PluginManager instance;
    /**
     * Plug-ins of one node keep the order in which their class was first registered. Replacing a
     * class keeps its original place.
     */
    private final Map<PluginNode, Map<Class<?>, IPlugin>> plugins = new EnumMap<PluginNode, Map<Class<?>, IPlugin>>(PluginNode.class);

    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public synchronized void registerPlugin(PluginNode node, IPlugin plugin) {
        Map<Class<?>, IPlugin> nodePlugins = plugins.get(node);
        if (nodePlugins == null) {
            nodePlugins = new LinkedHashMap<Class<?>, IPlugin>();
            plugins.put(node, nodePlugins);
        }
        nodePlugins.put(plugin.getClass(), plugin);
    }

    /**
     * Calls every plug-in registered at the node with the given params.
     */
    public void callPlugin(PluginNode node, Object... params) {
        List<IPlugin> nodePlugins;
        synchronized (this) {
            Map<Class<?>, IPlugin> registered = plugins.get(node);
            if (registered == null) {
                // A node with nothing registered is skipped quietly.
                return;
            }
            // The list is copied under the lock and called outside it. A plug-in can therefore
            // register others during a call without a ConcurrentModificationException; the new
            // ones run from the next call.
            nodePlugins = new ArrayList<IPlugin>(registered.values());
        }
        for (IPlugin plugin : nodePlugins) {
            plugin.callPlugin(params);
        }
    }
}
