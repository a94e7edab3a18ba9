// Stand-in for a part of the skin SDK that is not in the tree: the SDK's start-up task, started and stopped with it.
package com.renvivel.perfectlib.internal;

public final class PermissionActionCoroutine {
    private static final PermissionActionCoroutine INSTANCE = new PermissionActionCoroutine();
    private volatile boolean running;
    public static PermissionActionCoroutine getInstance() { return INSTANCE; }
    public void start() { running = true; }
    public void stop() { running = false; }
}
