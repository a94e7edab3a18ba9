/*
 * A Function0 that hands its captured CustomStorefrontConfig to a one-argument callback and
 * returns Unit. Both branches do the same, so kind does not change the outcome; kind 0 and kind 7
 * alike call callback.invoke(config), and the callback's own return value is discarded.
 */
package app.storefront2;

import com.talsarex.base.debug.CustomStorefrontConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes the storefront config to the callback; kind selects the branch. */
public final class ConfigCallback implements Function0<Object> {
    public final Function1<Object, Object> callback;
    public final CustomStorefrontConfig config;
    public final int kind;

    public ConfigCallback(Function1<Object, Object> callback, CustomStorefrontConfig config, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public Object invoke() {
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
