/*
 * Builds Compose dialogs for typing an article number by hand, plus a plain message dialog with
 * two buttons. artNumberDialog owns the text, error and can-send states. It passes them as
 * MutableState objects into artNumberField, which edits them on each keystroke, and into
 * sendButton, which reads can-send for its enabled flag. Submitting, from the Send button or the
 * keyboard Done action, runs an optional transform and validation from InputValidationSpec, then
 * maps the code through the confirm spec and hands it to its click callback. Both dialogs draw
 * nothing when visible is false.
 */
package app.scanner2

import android.content.res.Configuration
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.theme.ColorPalette
import theme.AppTypography
import com.pictime.nocibe.R

/**
 * The InputValidationSpec and InputDialogConfirmSpec members are invoked through casts to concrete
 * function types, and this suppression covers those casts.
 */
@Suppress("UNCHECKED_CAST")
object ArtNumberDialogs {
    @Composable
    fun showInputDialog(
        modifier: Modifier = Modifier,
        messageRes: Int,
        confirmButton: DialogButtonSpec,
        dismissButton: DialogButtonSpec,
        onDismissRequest: () -> Unit,
        textStyle: TextStyle = AppTypography.headline,
        textColor: Color = Color.DarkGray,
        visible: Boolean
    ) {
        // Nothing is composed while hidden, so the caller shows or removes the dialog by toggling
        // visible.
        if (!visible) return
        AlertDialog(
            onDismissRequest = { onDismissRequest() },
            confirmButton = {
                TextButton(onClick = confirmButton.onClick) {
                    Text(text = stringResource(confirmButton.textRes))
                }
            },
            modifier = modifier.testTag("input_dialog"),
            dismissButton = {
                TextButton(onClick = dismissButton.onClick) {
                    Text(text = stringResource(dismissButton.textRes))
                }
            },
            text = {
                Text(text = stringResource(messageRes), color = textColor, style = textStyle)
            }
        )
    }

    /**
     * Single-line input that writes straight into the caller's value, errorState and canSendState,
     * so the owning dialog and its Send button recompose from the same state. The keyboard Done
     * action forwards the current text to onSubmit.
     */
    @Composable
    fun artNumberField(
        modifier: Modifier,
        textStyle: TextStyle,
        options: StringResData,
        focusRequester: FocusRequester,
        value: MutableState<String>,
        errorState: MutableState<Boolean>,
        canSendState: MutableState<Boolean>,
        lookup: InputValidationSpec?,
        maxLength: Int,
        onSubmit: (String) -> Unit,
        callbacks: InputDialogConfirmSpec,
        keyboardOptions: KeyboardOptions
    ) {
        val string_title = stringResource(R.string.product_scanner_enter_art_num_title)
        val string_message = stringResource(R.string.product_scanner_enter_art_num_description)
        val string_hint = stringResource(R.string.product_scanner_enter_art_num_hint)
        Column(modifier = modifier) {
            // Red outline while the entered number is flagged as invalid
            val color = Color((if (errorState.value) ColorPalette.highlight else ColorPalette.overlay).toULong())
            // The title and description together become the field's spoken label, since the
            // visible title sits outside the field.
            val border_modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .border(1.dp, color)
                .semantics { contentDescription = "$string_title $string_message" }
            val canSend = canSendState.value
            // The keyboard offers Done only while sending is allowed, for example after at least
            // one character has been accepted.
            val imeAction = if (canSend) ImeAction.Done else ImeAction.None
            TextField(
                value = value.value,
                onValueChange = { newValue ->
                    if (newValue.length <= maxLength && lookup?.allowInput?.let { (it as (String) -> Boolean)(newValue) } != false) {
                        value.value = newValue
                        // Any accepted edit clears an earlier validation error and re-enables Send
                        // unless the field became empty.
                        errorState.value = false
                        canSendState.value = newValue.isNotEmpty()
                    }
                },
                modifier = border_modifier,
                textStyle = textStyle,
                placeholder = { Text(text = string_hint) },
                keyboardOptions = keyboardOptions.copy(imeAction = imeAction),
                keyboardActions = KeyboardActions(onDone = { onSubmit(value.value) }),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.DarkGray,
                    backgroundColor = Color.White,
                    cursorColor = Color.LightGray,
                    focusedIndicatorColor = Color.Blue
                )
            )
            // A single space when there is no error keeps this line's height reserved, so the
            // field does not shift when an error appears.
            val errorText = if (errorState.value) {
                stringResource(if (lookup != null) R.string.product_scanner_unknown_art_num else 0)
            } else {
                " "
            }
            // The live region is set only while there is an error, so screen readers announce the
            // message when validation fails.
            Text(
                text = errorText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .semantics { if (errorState.value) liveRegion = LiveRegionMode.Polite },
                color = Color(ColorPalette.highlight.toULong()),
                textAlign = TextAlign.End,
                style = textStyle.copy(fontSize = 13.sp)
            )
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun artNumberDialog(
        modifier: Modifier,
        properties: DialogProperties,
        lookup: InputValidationSpec?,
        callbacks: InputDialogConfirmSpec,
        dismissButton: DialogButtonSpec,
        options: StringResData,
        keyboardOptions: KeyboardOptions,
        titleStyle: TextStyle = AppTypography.headline,
        textStyle: TextStyle = AppTypography.body,
        titleColor: Color = Color.DarkGray,
        maxLength: Int,
        visible: Boolean
    ) {
        // Because the function returns before any remember call while hidden, all remembered
        // state, including the typed text, starts fresh each time the dialog is shown again.
        if (!visible) return
        val focusRequester = remember { FocusRequester() }
        // rememberSaveable keeps the typed text across configuration changes, while the error and
        // can-send flags below start over.
        val value = rememberSaveable { mutableStateOf("") }
        // Without a lookup, Send starts enabled, even for empty text. With a lookup, Send stays
        // disabled until the first accepted edit.
        val canSendState = remember { mutableStateOf(lookup == null) }
        val errorState = remember { mutableStateOf(false) }
        // Shared by the Send button and keyboard Done. transform may rewrite the text, and the raw
        // text is used when transform is absent or returns null. If validate returns false, an
        // error is shown and Send is disabled, while a missing validate lets the code through. An
        // accepted code goes through mapper and the result goes to onClick, so with no lookup at
        // all the raw text goes straight to mapper.
        val onSubmit: (String) -> Unit = { text ->
            val code = lookup?.transform?.let { (it as (String) -> String?)(text) } ?: text
            if (lookup?.validate?.let { (it as (String) -> Boolean)(code) } == false) {
                errorState.value = true
                canSendState.value = false
            } else {
                (callbacks.onClick as (Any?) -> Any?)((callbacks.mapper as (String) -> Any?)(code))
            }
        }
        val fullTitle = stringResource(R.string.product_scanner_enter_art_num_title)
        val fullMessage = stringResource(R.string.product_scanner_enter_art_num_description)
        val configuration = LocalConfiguration.current
        // Orientation is read once on first composition and is not re-read on later
        // recompositions.
        val isLandscapeState = remember {
            mutableStateOf(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
        // The empty onDismissRequest does nothing on a back press or an outside tap, so the dialog
        // ends only through the dismiss button's callback or the caller hiding it.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                sendButton(
                    modifier = Modifier,
                    enabled = canSendState.value,
                    onClick = { onSubmit(value.value) }
                )
            },
            modifier = modifier.semantics { testTagsAsResourceId = true },
            dismissButton = {
                TextButton(onClick = dismissButton.onClick) {
                    Text(text = stringResource(dismissButton.textRes))
                }
            },
            title = {
                Text(text = fullTitle, color = titleColor, style = titleStyle)
            },
            text = {
                Column {
                    // The description is left out in landscape to save vertical space
                    if (!isLandscapeState.value) {
                        Text(text = fullMessage, color = titleColor, style = textStyle)
                    }
                    artNumberField(
                        modifier = Modifier,
                        textStyle = textStyle,
                        options = options,
                        focusRequester = focusRequester,
                        value = value,
                        errorState = errorState,
                        canSendState = canSendState,
                        lookup = lookup,
                        maxLength = maxLength,
                        onSubmit = onSubmit,
                        callbacks = callbacks,
                        keyboardOptions = keyboardOptions
                    )
                    // Focus is requested in an effect of the dialog's own composition, after the
                    // field's focusRequester modifier is attached (the dialog composes in its own
                    // window, later than this function). The stable key makes it run once per showing.
                    LaunchedEffect(focusRequester) {
                        focusRequester.requestFocus()
                    }
                }
            },
            properties = properties
        )
    }

    @Composable
    fun sendButton(
        modifier: Modifier,
        enabled: Boolean,
        onClick: () -> Unit
    ) {
        val string_description = stringResource(R.string.a11y_disabled_invalid_input_screenreader)
        // The disabled background matches the enabled one, so the disabled look comes only from
        // the light grey label and the spoken state.
        Button(
            onClick = onClick,
            modifier = modifier.semantics {
                // When the button is disabled, screen readers get an extra state that explains the
                // input is invalid.
                if (!enabled) stateDescription = string_description
            },
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Blue,
                disabledBackgroundColor = Color.Blue
            )
        ) {
            Text(
                text = stringResource(R.string.product_scanner_action_send),
                color = if (enabled) Color.White else Color.LightGray
            )
        }
    }
}
