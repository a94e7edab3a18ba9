// Stand-in for a part of the skin SDK that is not in the tree: thread assertions.
package com.renvivel.common.concurrent;

import android.os.Looper;

public final class Threads {
    private Threads() {}
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Must be called on the main thread.");
    }
    public static void assertWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) throw new IllegalStateException("Must not be called on the main thread.");
    }
}
