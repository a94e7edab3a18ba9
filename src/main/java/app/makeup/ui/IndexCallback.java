/*
 * Binds a fixed integer index to a one-argument callback, giving a no-argument function that
 * passes the boxed index and returns Unit.
 */
package app.makeup.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class IndexCallback implements Function0 {

    public final Function1 callback;
    public final int index;

    public IndexCallback(int index, Function1 callback) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Integer idx = index;
        callback.invoke(idx);
        return Unit.INSTANCE;
    }
}
