// Stand-in for a part of the skin SDK that is not in the tree: a Guava future callback doing nothing unless overridden.
package com.renvivel.common.guava;

import com.google.common.util.concurrent.FutureCallback;

public class DefaultFutureCallback<V> implements FutureCallback<V> {
    @Override public void onSuccess(V result) {}
    @Override public void onFailure(Throwable t) {}
}
