// Stand-in for a part of the skin SDK that is not in the tree: debug flags (none here).
package com.renvivel.perfectlib.internal;

public final class DebugFlags {
    private DebugFlags() {}
    public static void init() {}
}
