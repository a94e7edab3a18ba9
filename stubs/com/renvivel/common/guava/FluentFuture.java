// Stand-in for a part of the skin SDK that is not in the tree: hands on to Guava's FluentFuture.
package com.renvivel.common.guava;

import com.google.common.util.concurrent.ListenableFuture;

public final class FluentFuture {
    private FluentFuture() {}
    public static <V> com.google.common.util.concurrent.FluentFuture<V> from(ListenableFuture<V> future) {
        return com.google.common.util.concurrent.FluentFuture.from(future);
    }
}
