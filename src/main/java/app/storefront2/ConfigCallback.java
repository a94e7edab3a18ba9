package app.storefront2;

import com.talsarex.base.debug.CustomStorefrontConfig;

import functions.ActionCallback;
import functions.ValueCallback2;

import skip.Unit;

/** Passes the storefront config to the callback; kind selects the branch. */
public final class ConfigCallback implements ActionCallback {
    public final ValueCallback2 callback;
    public final CustomStorefrontConfig config;
    public final int kind;

    public ConfigCallback(ValueCallback2 callback, CustomStorefrontConfig config, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public Object invoke() {
        // Every kind, 0 or any other int, passes config to the callback once and returns Unit.
        switch (kind) {
            case 0:
                this.callback.invoke(this.config);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.config);
                return Unit.INSTANCE;
        }
    }
}
