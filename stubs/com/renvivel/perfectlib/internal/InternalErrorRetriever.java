// Stand-in for a part of the skin SDK that is not in the tree: marks a failure that came from a missing network.
package com.renvivel.perfectlib.internal;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import java.io.IOException;

public final class InternalErrorRetriever {
    private InternalErrorRetriever() {}
    public static Throwable wrapNoNetworkExceptionIfNecessary(Throwable t) {
        return t instanceof IOException ? new IOException("No network.", t) : t;
    }

    /** A failed Single with the failure marked as above. */
    public static <T> SingleSource<T> onErrorResumeSingle(Throwable t) {
        return Single.error(wrapNoNetworkExceptionIfNecessary(t));
    }
}
