package com.quicksdk.utility;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version code, or 0 when the package is not found.
 */
public final class l {

    public static int c(Context context) {
        try {
            // Only NameNotFoundException is caught, and it gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
