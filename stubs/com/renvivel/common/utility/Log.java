// Stand-in for a part of the skin SDK that is not in the tree: its logger, handing on to android.util.Log.
package com.renvivel.common.utility;

public final class Log {
    private Log() {}
    public static void d(String tag, String msg) { android.util.Log.d(tag, msg); }
    public static void d(String tag, String msg, Throwable t) { android.util.Log.d(tag, msg, t); }
    public static void i(String tag, String msg) { android.util.Log.i(tag, msg); }
    public static void i(String tag, String msg, Throwable t) { android.util.Log.i(tag, msg, t); }
    public static void w(String tag, String msg) { android.util.Log.w(tag, msg); }
    public static void w(String tag, String msg, Throwable t) { android.util.Log.w(tag, msg, t); }
    public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }
    public static void e(String tag, String msg, Throwable t) { android.util.Log.e(tag, msg, t); }
}
