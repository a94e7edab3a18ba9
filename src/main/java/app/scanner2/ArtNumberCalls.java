package app.scanner2;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * ArtNumberDialogs' composables as the decompiled lambdas call them: with an explicit composer and
 * one changed word, colours as raw Long values. Kotlin can't pass a composer to a composable and
 * Java can't name the Color-taking members (their names are mangled), so the calls hand on from
 * here. The callers' changed words were made for their own argument layouts, so only the
 * forced-recomposition bit is handed on.
 */
public final class ArtNumberCalls {
    private ArtNumberCalls() {
    }

    /** ArtNumberDialogs.showInputDialog, every argument given. */
    public static void showInputDialog(Modifier modifier, int messageRes, DialogButtonSpec confirmButton,
                                       DialogButtonSpec dismissButton, Function0 onDismissRequest, TextStyle textStyle,
                                       long textColor, boolean visible, Composer composer, int changed) {
        ArtNumberColorCalls.showInputDialog(modifier, messageRes, confirmButton, dismissButton, onDismissRequest,
                textStyle, textColor, visible, composer, changed & 1);
    }

    /** ArtNumberDialogs.artNumberField. */
    public static void artNumberField(Modifier modifier, TextStyle textStyle, StringResData options,
                                      FocusRequester focusRequester, MutableState value, MutableState errorState,
                                      MutableState canSendState, InputValidationSpec lookup, int maxLength,
                                      Function1 onSubmit, InputDialogConfirmSpec callbacks,
                                      KeyboardOptions keyboardOptions, Composer composer, int changed) {
        ArtNumberDialogs.INSTANCE.artNumberField(modifier, textStyle, options, focusRequester, value, errorState,
                canSendState, lookup, maxLength, onSubmit, callbacks, keyboardOptions, composer, changed & 1, 0);
    }

    /** ArtNumberDialogs.artNumberDialog, every argument given. */
    public static void artNumberDialog(Modifier modifier, DialogProperties properties, InputValidationSpec lookup,
                                       InputDialogConfirmSpec callbacks, DialogButtonSpec dismissButton,
                                       StringResData options, KeyboardOptions keyboardOptions, TextStyle titleStyle,
                                       TextStyle textStyle, long titleColor, int maxLength, boolean visible,
                                       Composer composer, int changed) {
        ArtNumberColorCalls.artNumberDialog(modifier, properties, lookup, callbacks, dismissButton, options,
                keyboardOptions, titleStyle, textStyle, titleColor, maxLength, visible, composer, changed & 1, 0);
    }
}
