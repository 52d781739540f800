/*
 * Uses NO_WRAP, so the text has no line breaks however long the input is.
 */
package com.quicksdk.utility;

import android.util.Base64;

/**
 * Base64 text of bytes.
 */
public final class d {

    public static String a(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
