// Stand-in for a part of the skin SDK that is not in the tree: the SDK's internal debug switches (all off unless loaded).
package com.renvivel.perfectlib.internal;

public final class InternalSettings {
    public static volatile InternalSettings current = new InternalSettings();
    public boolean logcat;
    public boolean file;
    public boolean flushCountly;

    public static void load() { current = new InternalSettings(); }
    public static void clear() { current = new InternalSettings(); }
}
