/*
 * Success or failure notice that a role-report plug-in receives from its caller.
 */
package com.quicksdk;

public interface BaseCallBack {

    void onSuccess();

    void onFailed();
}
