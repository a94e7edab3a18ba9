// Stand-in for a part of the skin SDK that is not in the tree: a Single from a Guava future.
package com.renvivel.common.rx;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.common.concurrent.CallingThread;
import io.reactivex.Single;

public final class Singles {
    private Singles() {}
    public static <T> Single<T> fromListenableFuture(ListenableFuture<T> future, CallingThread thread) {
        return Single.create(emitter -> Futures.addCallback(future, new FutureCallback<T>() {
            @Override public void onSuccess(T result) { emitter.onSuccess(result); }
            @Override public void onFailure(Throwable t) { emitter.tryOnError(t); }
        }, MoreExecutors.directExecutor()));
    }
}
