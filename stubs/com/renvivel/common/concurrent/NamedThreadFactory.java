// Stand-in for a part of the skin SDK that is not in the tree: a thread factory naming its threads.
package com.renvivel.common.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory {
    private NamedThreadFactory() {}
    public static ThreadFactory withName(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> new Thread(runnable, name + "-" + count.incrementAndGet());
    }
}
