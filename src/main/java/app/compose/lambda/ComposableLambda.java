/*
 * Composable body wrapper in which kind picks the composable to draw. invoke casts its first
 * argument to the current Composer, calls that composable with the stored item, index and click
 * callback, and returns Unit; it does not read the second argument.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.common.UiHelpers;
import app.ui.model.ContentItem;
import app.util.BindingAdapters;

import skip.Unit;

import skip2.ActionCallback;
import skip2.BinaryFunction;

public final class ComposableLambda implements BinaryFunction {
    public final int kind;
    public final ContentItem item;
    public final int index;
    public final ActionCallback onClick;

    public ComposableLambda(ContentItem item, int index, ActionCallback onClick, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.index = index;
        this.onClick = onClick;
    }

    @Override // skip2.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Kind 0 draws the app-store badge, and any other value, not only 1, draws the icon
        // button.
        switch (this.kind) {
            case 0:
                UiHelpers.AppStoreBadge(this.item, this.index, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                BindingAdapters.IconButton(this.item, this.index, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
