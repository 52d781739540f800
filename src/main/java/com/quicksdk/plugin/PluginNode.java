package com.quicksdk.plugin;

/**
 * Points of the SDK's flow where plug-ins are called.
 */
public enum PluginNode {
    /**
     * SdkExample calls this node with the activity, order, role and user.
     */
    BEFORE_PAY,
    /**
     * SdkExample calls this node with the activity, role, a boolean and a BaseCallBack.
     */
    SET_GAME_ROLE_INFO
}
