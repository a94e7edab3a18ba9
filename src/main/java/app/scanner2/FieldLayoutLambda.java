/*
 * Recomposes the article number input field by calling ArtNumberCalls.artNumberField with the
 * values captured at construction. The three MutableState holders are passed by reference, so the
 * field reads and writes the same input, error and focus state on every call. Unlike the dialog
 * wrappers, it derives its flags from the stored changed value with the low bit set.
 */
package app.scanner2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.text.KeyboardOptions;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

import skip2.BinaryFunction;
import skip2.ValueCallback2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

public final class FieldLayoutLambda implements BinaryFunction {
    public final ArtNumberDialogs dialogs;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final StringResData resData;
    public final FocusRequester icon;
    /**
     * The holders are shared rather than copied, so text typed in one composition is visible in
     * the next.
     */
    public final MutableState inputState;
    public final MutableState errorState;
    public final MutableState focusState;
    public final InputValidationSpec validation;
    public final int maxLength;
    public final ValueCallback2 formatter;
    public final InputDialogConfirmSpec confirmSpec;
    public final KeyboardOptions flowState;
    /**
     * Flags captured from the original call; invoke sets bit 0 on them before passing them on.
     */
    public final int changed;

    public FieldLayoutLambda(ArtNumberDialogs dialogs, Modifier modifier, TextStyle textStyle, StringResData resData, FocusRequester icon, MutableState inputState, MutableState errorState, MutableState focusState, InputValidationSpec validation, int maxLength, ValueCallback2 formatter, InputDialogConfirmSpec confirmSpec, KeyboardOptions flowState, int changed) {
        this.dialogs = dialogs;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.resData = resData;
        this.icon = icon;
        this.inputState = inputState;
        this.errorState = errorState;
        this.focusState = focusState;
        this.validation = validation;
        this.maxLength = maxLength;
        this.formatter = formatter;
        this.confirmSpec = confirmSpec;
        this.flowState = flowState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer op1 = (Composer) composer;
        // The low bit is forced on: a stored changed of 6 becomes 7, while 7 stays 7.
        int flags = androidx.compose.runtime.b_2.C(changed | 1);
        ArtNumberCalls.artNumberField(modifier, textStyle, resData, icon, inputState, errorState, focusState, validation, maxLength, formatter, confirmSpec, flowState, op1, flags);
        return Unit.INSTANCE;
    }
}
