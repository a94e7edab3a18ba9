/*
 * Draws a scrollable feedback form from the view model's form state and sends each edit, check and
 * send request back to that view model. Each field gets an input handler built from the view model
 * and a number from 0 to 5. The e-mail and message fields also run a validation when focus leaves
 * them. Sending takes a callback whose flag picks one of two navigation lambdas. The private field
 * helper tracks focus itself, so a check runs only when focus is lost.
 */
package app.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.feedback2.FieldState
import app.feedback4.ConnectionState
import app.feedback4.FeedbackInputHandler
import app.feedback4.FeedbackValidation
import app.feedback4.FeedbackValidationState
import app.feedback4.FeedbackViewModel
import com.pictime.nocibe.R

/**
 * The feedback form: names, e-mail, client number, phone and the message, then send. [onBack] goes
 * back to the onboarding and [onContinue] closes the sheet; once sent, [onSecondary] shows the
 * thank-you page and [onClose] the send error.
 */
@Composable
fun FeedbackFormScreen(
    modifier: Modifier?,
    state: FeedbackViewModel,
    onBack: () -> Unit,
    onContinue: () -> Unit,
    onSecondary: () -> Unit,
    onClose: () -> Unit,
) {
    // Read once per composition for display. The leave checks below re-read formState.value when
    // they run, so they see the latest input rather than this snapshot.
    val form = state.formState.value
    Column((modifier ?: Modifier).fillMaxWidth().padding(16.dp).verticalScroll(rememberScrollState())) {
        Row(Modifier.fillMaxWidth()) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.feedback_back)) }
            Spacer(Modifier.weight(1f))
            TextButton(onClick = onContinue) { Text(stringResource(R.string.feedback_close)) }
        }
        Text(stringResource(R.string.feedback_form_title), style = MaterialTheme.typography.titleLarge)
        // The screen passes typed text to the handler unchanged; each of the six fields has its
        // own number.
        FeedbackField(R.string.feedback_first_name, form.firstName, FeedbackInputHandler(state, 0))
        FeedbackField(R.string.feedback_last_name, form.lastName, FeedbackInputHandler(state, 1))
        // Only e-mail and message get an error text and a leave check. The other fields still turn
        // red if their state reads INVALID, but show no supporting text.
        FeedbackField(R.string.feedback_email, form.email, FeedbackInputHandler(state, 2), R.string.feedback_email_invalid) {
            FeedbackValidation(state, state.formState.value, 0).invoke()
        }
        FeedbackField(R.string.feedback_client_number, form.id, FeedbackInputHandler(state, 3))
        FeedbackField(R.string.feedback_phone, form.phone, FeedbackInputHandler(state, 4))
        FeedbackField(R.string.feedback_message, form.feedback, FeedbackInputHandler(state, 5), R.string.feedback_message_invalid) {
            FeedbackValidation(state, state.formState.value, 1).invoke()
        }
        // The offline notice shows only for NO_CONNECTION; any other send error state adds nothing
        // here.
        if (state.sendErrorState.value == ConnectionState.NO_CONNECTION) {
            Text(stringResource(R.string.error_no_internet), color = MaterialTheme.colorScheme.error)
        }
        val button = state.loadingButtonState
        // Disabled while the view model marks the button unusable or a send is loading, so a
        // second tap cannot start another send. The flag true leads to onSecondary, false to
        // onClose.
        Button(
            onClick = { state.sendFeedback { sent -> if (sent) onSecondary() else onClose() } },
            enabled = button.isEnabled.value && !button.isLoading.value,
            // The spoken text tells why sending is not possible yet, or that it is under way.
            modifier = Modifier.fillMaxWidth().semantics { FeedbackInputHandler(state, 6).invoke(this) },
        ) {
            Text(stringResource(R.string.feedback_send))
        }
    }
}

/** One field of the form; [onLeave] checks it when the focus leaves it, [errorText] shows when it failed. */
@Composable
private fun FeedbackField(label: Int, field: FieldState, onValueChange: (String) -> Unit, errorText: Int? = null, onLeave: (() -> Unit)? = null) {
    // A remembered one-element array holds whether the field had focus. Writing to it does not
    // trigger recomposition, unlike a state object.
    val focus = remember { booleanArrayOf(false) }
    val invalid = field.feedbackValidationState == FeedbackValidationState.INVALID
    OutlinedTextField(
        value = field.inputValue,
        onValueChange = onValueChange,
        label = { Text(stringResource(label)) },
        isError = invalid,
        supportingText = if (invalid && errorText != null) ({ Text(stringResource(errorText)) }) else null,
        modifier = Modifier.fillMaxWidth().onFocusChanged {
            // The check runs only on a change from focused to unfocused; callbacks that arrive
            // while the field had no focus do nothing.
            if (focus[0] && !it.isFocused) onLeave?.invoke()
            focus[0] = it.isFocused
        },
    )
}
