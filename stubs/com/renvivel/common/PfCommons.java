// Stand-in for a part of the skin SDK that is not in the tree: the SDK's application context and main-thread poster.
package com.renvivel.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.renvivel.perfectlib.ymk.Globals;

public final class PfCommons {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private PfCommons() {}
    public static Context getApplicationContext() { return Globals.getInstance(); }
    public static boolean isDebug() { return false; }
    public static void post(Runnable runnable) { MAIN.post(runnable); }
}
