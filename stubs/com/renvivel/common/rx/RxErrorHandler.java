// Stand-in for a part of the skin SDK that is not in the tree: RxJava's global error handler, logging errors no subscriber took.
package com.renvivel.common.rx;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

public final class RxErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable t) {
        Log.e("RxErrorHandler", "undeliverable error", t);
    }
}
