package app.welrotia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.camera.ui.SylaRexScreensKt;

import skip.Unit;

import skip2.ActionCallback;
import skip2.BinaryFunction;

public final class ComposeCallback implements BinaryFunction {
    public final int kind;
    public final ActionCallback firstAction;
    public final ActionCallback secondAction;
    public final boolean enabled;

    /**
     * changed is accepted but not stored. invoke always passes updateChangedFlags(1) instead.
     */
    public ComposeCallback(ActionCallback firstAction, ActionCallback secondAction, boolean enabled, int changed, int kind) {
        this.kind = kind;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.enabled = enabled;
    }

    @Override // skip2.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                BeforeAfterComposables.BeforeAfterControls(this.firstAction, this.secondAction, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                SylaRexScreensKt.CaptureControls(this.firstAction, this.secondAction, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
