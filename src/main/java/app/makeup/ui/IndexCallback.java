package app.makeup.ui;

import functions.ActionCallback;
import functions.ValueCallback2;

import skip.Unit;

public final class IndexCallback implements ActionCallback {

    public final ValueCallback2 callback;
    public final int index;

    public IndexCallback(int index, ValueCallback2 callback) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Boxes the fixed index so the callback receives an Integer.
        Integer idx = index;
        callback.invoke(idx);
        return Unit.INSTANCE;
    }
}
