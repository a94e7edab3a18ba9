/*
 * Compose body wrapper that casts its first argument to the current Composer and calls one of two
 * composables with the stored pair of actions and the enabled flag, then returns Unit. Kind
 * chooses the composable, and the second argument is ignored.
 */
package app.welrotia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.camera.ui.SylaRexScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallback implements Function2 {
    public final int kind;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final boolean enabled;

    public ComposeCallback(Function0 firstAction, Function0 secondAction, boolean enabled, int changed, int kind) {
        this.kind = kind;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Kind 0 shows the before/after buttons, and every other kind shows the start section;
        // both receive the actions in the same order.
        switch (this.kind) {
            case 0:
                BeforeAfterComposables.showButtons(this.firstAction, this.secondAction, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                SylaRexScreensKt.showStartSection(this.firstAction, this.secondAction, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
