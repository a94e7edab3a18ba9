/*
 * Callback that wraps a value in a new Consumable and forwards it into the view model, choosing
 * the target stream by kind.
 */
package app.welrotia;

import java.util.List;

import com.talsarex.seldaro.util.Consumable;

import kotlin.Unit;

import skip2.ValueCallback2;

public final class ForwardingCallback implements ValueCallback2 {
    public final int kind;
    public final SeldaRoViewModel viewModel;

    public ForwardingCallback(SeldaRoViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // skip2.ValueCallback2
    public final Object invoke(Object obj) {
        // Kind 0 needs a List and every other kind needs a String; a value of any other type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                this.viewModel.getLookupEvents().setValue(new Consumable<>((List) obj));
                return Unit.INSTANCE;
            default:
                this.viewModel.getCaptureEvents().setValue(new Consumable<>((String) obj));
                return Unit.INSTANCE;
        }
    }
}
