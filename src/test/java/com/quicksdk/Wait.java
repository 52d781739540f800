package com.quicksdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds, for work done on background threads.
 */
public final class Wait {

    /**
     * Idles the main looper first, so posted results arrive, then polls up to 160 times 30 ms
     * apart (about 4.8 s). Gives false if the condition never held.
     */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 160; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }
}
