// Stand-in for a part of the skin SDK that is not in the tree: the usage agent's queue size.
package com.renvivel.uma.countly;

public final class CountlySettings {
    private CountlySettings() {}
    public static volatile int eventQueueSize = 10;
}
