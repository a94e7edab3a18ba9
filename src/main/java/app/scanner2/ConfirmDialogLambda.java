/*
 * Re-invokes ArtNumberCalls.showInputDialog with the arguments captured at construction, so the
 * same confirm dialog can be recomposed from the stored values alone. The second invoke argument
 * is never read; the flags passed on always come from b_2.C(1), whatever change value arrives.
 */
package app.scanner2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import skip2.ActionCallback;
import skip2.BinaryFunction;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

public final class ConfirmDialogLambda implements BinaryFunction {
    public final int variant;
    public final ArtNumberDialogs dialogs;
    public final Modifier modifier;
    public final int messageRes;
    public final DialogButtonSpec confirmButton;
    public final DialogButtonSpec dismissButton;
    public final ActionCallback onDismiss;
    public final TextStyle buttonStyle;
    /**
     * Kept as a raw long because Compose colours travel as packed long values; it is forwarded
     * unchanged.
     */
    public final long containerColor;
    /**
     * Forwarded unchanged to showInputDialog, which decides what dismissing means.
     */
    public final boolean dismissable;

    public ConfirmDialogLambda(ArtNumberDialogs dialogs, Modifier modifier, int messageRes, DialogButtonSpec confirmButton, DialogButtonSpec dismissButton, ActionCallback onDismiss, TextStyle buttonStyle, long containerColor, boolean dismissable, int changed, int variant) {
        this.variant = variant;
        this.dialogs = dialogs;
        this.modifier = modifier;
        this.messageRes = messageRes;
        this.confirmButton = confirmButton;
        this.dismissButton = dismissButton;
        this.onDismiss = onDismiss;
        this.buttonStyle = buttonStyle;
        this.containerColor = containerColor;
        this.dismissable = dismissable;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // both variants recompose the same dialog
        switch (variant) {
            case 0:
                {
                    Composer op1 = (Composer) composer;
                    // The flag value is fixed rather than derived from the incoming change
                    // argument, so every recomposition passes the same flags.
                    int flags = androidx.compose.runtime.b_2.C(1);
                    ArtNumberCalls.showInputDialog(modifier, messageRes, confirmButton, dismissButton, onDismiss, buttonStyle, containerColor, dismissable, op1, flags);
                    break;
                }
            default:
                {
                    Composer op1 = (Composer) composer;
                    int flags = androidx.compose.runtime.b_2.C(1);
                    ArtNumberCalls.showInputDialog(modifier, messageRes, confirmButton, dismissButton, onDismiss, buttonStyle, containerColor, dismissable, op1, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
