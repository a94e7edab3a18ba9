/*
 * Two top-level composables that take a colour as a Long and rebuild the Color from it. Every
 * other argument passes unchanged, in the same order, to the matching ArtNumberDialogs member. The
 * file-level JvmName sets the Java class name that callers reach them through.
 */
@file:JvmName("ArtNumberColorCalls")

package app.scanner2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.DialogProperties

// ArtNumberDialogs' members that take a Color (a value class) can't be named from Java;
// ArtNumberCalls hands on through these, the colour as a raw Long.

@Composable
fun showInputDialog(
    modifier: Modifier,
    messageRes: Int,
    confirmButton: DialogButtonSpec,
    dismissButton: DialogButtonSpec,
    onDismissRequest: () -> Unit,
    textStyle: TextStyle,
    textColor: Long,
    visible: Boolean
) {
    // The Long is Color's packed 64-bit value, not an ARGB int. toULong keeps all its bits, so
    // callers pass the bits of Color.value to get the same colour back.
    ArtNumberDialogs.showInputDialog(
        modifier, messageRes, confirmButton, dismissButton, onDismissRequest, textStyle, Color(textColor.toULong()), visible
    )
}

@Composable
fun artNumberDialog(
    modifier: Modifier,
    properties: DialogProperties,
    lookup: InputValidationSpec?,
    callbacks: InputDialogConfirmSpec,
    dismissButton: DialogButtonSpec,
    options: StringResData,
    keyboardOptions: KeyboardOptions,
    titleStyle: TextStyle,
    textStyle: TextStyle,
    titleColor: Long,
    maxLength: Int,
    visible: Boolean
) {
    // titleColor goes through the same packed-value conversion as textColor; maxLength and visible
    // follow it unchanged.
    ArtNumberDialogs.artNumberDialog(
        modifier, properties, lookup, callbacks, dismissButton, options, keyboardOptions, titleStyle, textStyle,
        Color(titleColor.toULong()), maxLength, visible
    )
}
