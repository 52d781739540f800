/*
 * Shared single-thread executor. a() returns the lazily created instance, and a(Runnable) queues
 * work that runs one task at a time, in submission order.
 */
package com.quicksdk.utility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background executor.
 */
public final class k {
    private static k instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized k a() {
        if (instance == null) {
            instance = new k();
        }
        return instance;
    }

    public void a(Runnable runnable) {
        executor.execute(runnable);
    }
}
