/*
 * Logs a throwable's full stack trace at error level under "BaseLib".
 */
package com.quicksdk.ex;

import android.util.Log;

public final class ExUtils {

    public static void printThrowableInfo(Throwable throwable) {
        Log.e("BaseLib", Log.getStackTraceString(throwable));
    }
}
