/*
 * Re-invokes ArtNumberCalls.artNumberDialog with the fourteen values captured at construction, so
 * the article number input dialog can be recomposed from stored state. The incoming change
 * argument is ignored. Both variants pass the flags produced by b_2.C(12582961), so the dialog's
 * behaviour does not depend on which variant built this object.
 */
package app.scanner2;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.text.KeyboardOptions;

import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;

import skip2.BinaryFunction;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

public final class FieldContentLambda implements BinaryFunction {
    public final int variant;
    public final ArtNumberDialogs dialogs;
    public final Modifier modifier;
    /**
     * Although named message, this holds the DialogProperties handed straight to artNumberDialog.
     */
    public final DialogProperties message;
    public final InputValidationSpec validation;
    public final InputDialogConfirmSpec confirmSpec;
    public final DialogButtonSpec buttonSpec;
    public final StringResData resData;
    /**
     * Keyboard options for the input field, forwarded unchanged.
     */
    public final KeyboardOptions flowState;
    public final TextStyle messageStyle;
    public final TextStyle inputStyle;
    public final long color;
    /**
     * Passed through to artNumberDialog as given; no bounds are checked here.
     */
    public final int maxLines;
    /**
     * Forwarded as is; any enabling or disabling of the dialog happens inside artNumberDialog.
     */
    public final boolean enabled;

    public FieldContentLambda(ArtNumberDialogs dialogs, Modifier modifier, DialogProperties message, InputValidationSpec validation, InputDialogConfirmSpec confirmSpec, DialogButtonSpec buttonSpec, StringResData resData, KeyboardOptions flowState, TextStyle messageStyle, TextStyle inputStyle, long color, int maxLines, boolean enabled, int changed, int variant) {
        this.variant = variant;
        this.dialogs = dialogs;
        this.modifier = modifier;
        this.message = message;
        this.validation = validation;
        this.confirmSpec = confirmSpec;
        this.buttonSpec = buttonSpec;
        this.resData = resData;
        this.flowState = flowState;
        this.messageStyle = messageStyle;
        this.inputStyle = inputStyle;
        this.color = color;
        this.maxLines = maxLines;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // both variants recompose the same dialog
        switch (variant) {
            case 0:
                {
                    Composer op1 = (Composer) composer;
                    // The flags are fixed rather than taken from the second invoke argument, so
                    // recomposition always uses the same flag value.
                    int flags = androidx.compose.runtime.b_2.C(12582961);
                    ArtNumberCalls.artNumberDialog(modifier, message, validation, confirmSpec, buttonSpec, resData, flowState, messageStyle, inputStyle, color, maxLines, enabled, op1, flags);
                    break;
                }
            default:
                {
                    Composer op1 = (Composer) composer;
                    int flags = androidx.compose.runtime.b_2.C(12582961);
                    ArtNumberCalls.artNumberDialog(modifier, message, validation, confirmSpec, buttonSpec, resData, flowState, messageStyle, inputStyle, color, maxLines, enabled, op1, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
