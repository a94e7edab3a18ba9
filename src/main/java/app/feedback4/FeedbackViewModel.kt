/*
 * Holds the feedback form's Compose state and handles editing, validation and sending. Every edit
 * goes through updateField, which stores the raw value, validates that field, and enables the
 * loading button only when isFormValid holds. sendFeedback maps the current form into a request
 * and reports the outcome through a callback. The touched flags persist across edits, so the shown
 * state of the email and message fields depends on earlier input.
 */
package app.feedback4

import androidx.compose.runtime.b_2
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.background.ConnectionMonitor
import app.dispatch4.LoadingButtonState
import app.feedback.FeedbackMapper
import app.feedback2.EmailFieldValidator
import app.feedback2.FeedbackFormUiModel
import app.feedback2.FeedbackInteractor
import app.feedback2.FieldState
import app.feedback4.FeedbackValidationState.DEFAULT
import app.feedback4.FeedbackValidationState.INVALID
import app.feedback4.FeedbackValidationState.VALID
import app.locale.LocalizedStrings
import app.resource.LoadedResource
import app.validation.EmailPatterns
import com.pictime.nocibe.R
import kotlinx.coroutines.launch

class FeedbackViewModel(
    val feedbackRepository: EmailFieldValidator,
    val loadingButtonState: LoadingButtonState,
    val sendUserFeedbackFormUseCase: FeedbackInteractor,
    val feedbackMapper: FeedbackMapper,
    val connectionMonitor: ConnectionMonitor,
    val resourcesDelegate: LocalizedStrings,
) : ViewModel() {

    val mutableFormState: MutableState<FeedbackFormUiModel> = b_2.v(FeedbackFormUiModel(
        FieldState(), FieldState(), FieldState(),
        FieldState(), FieldState(), FieldState()))
    /**
     * The public names point at the same state objects as the private ones, so a write through
     * either name is seen by both.
     */
    val formState: MutableState<FeedbackFormUiModel> = mutableFormState
    private val sendingState = b_2.v(false)
    val sending: MutableState<Boolean> = sendingState
    /**
     * Set once a valid email has been seen and never reset in this class, so later invalid input
     * shows INVALID instead of DEFAULT.
     */
    private val emailTouched = b_2.v(false)
    private val messageTouched = b_2.v(false)
    private val sendError = b_2.v<ConnectionState?>(null)
    val sendErrorState = sendError
    private val isLoading = b_2.v(false)
    val loading: MutableState<Boolean> = isLoading

    fun updateField(field: FormField, value: String) {
        // update replaces the field with a fresh FieldState, and validateField then reads that
        // stored value back. Reversing the two calls would let update wipe out the validation
        // result.
        mutableFormState.value = mutableFormState.value.update(field, value)
        mutableFormState.value = mutableFormState.value.validateField(field, value)
        // The button is enabled only when first name, last name, email and message are all VALID;
        // ID and phone never affect it.
        loadingButtonState.isEnabled.value = isFormValid(mutableFormState.value)
    }

    private fun FeedbackFormUiModel.update(
        field: FormField,
        value: String,
    ) = when (field) {
        FormField.FIRST_NAME -> copy(firstName = FieldState(value))
        FormField.LAST_NAME -> copy(lastName = FieldState(value))
        FormField.EMAIL -> copy(email = FieldState(value))
        FormField.ID -> copy(id = FieldState(value))
        FormField.PHONE -> copy(phone = FieldState(value))
        FormField.MESSAGE -> copy(feedback = FieldState(value))
    }

    private fun FeedbackFormUiModel.validateField(
        field: FormField,
        value: String,
    ) = when (field) {
        // Names are VALID once they are non-empty; an empty name is INVALID at once, without the
        // touched rule.
        FormField.FIRST_NAME -> copy(firstName = FieldState(
        feedbackValidationState = if (value.isEmpty()) INVALID else VALID,
        inputValue = this.firstName.inputValue))
        FormField.LAST_NAME -> copy(lastName = FieldState(
        feedbackValidationState = if (value.isEmpty()) INVALID else VALID,
        inputValue = this.lastName.inputValue))
        FormField.EMAIL -> {
            val inputState = if (EmailPatterns.emailPattern.matches(value)) VALID else INVALID
            // The email is only shown as invalid once a valid value has been entered
            if (inputState == VALID) {
                emailTouched.value = true
            }
            // A partial address stays DEFAULT until some value matches emailPattern; if characters
            // are removed after that, the field shows INVALID.
            val emailValid = when (emailTouched.value) {
                true -> inputState
                false -> DEFAULT
            }
            copy(email = FieldState(
                feedbackValidationState = emailValid,
                inputValue = this.email.inputValue))
        }
        FormField.ID -> this
        FormField.PHONE -> this
        FormField.MESSAGE -> {
            val inputState = when (value.length) {
                0 -> INVALID
                in 0..19 -> INVALID
                else -> VALID
            }
            // The message is only shown as invalid once a valid value has been entered
            if (inputState == VALID) {
                messageTouched.value = true
            }
            // Same rule as for email: a 10-character message stays DEFAULT until a message of 20
            // or more characters has been entered, and shortening it after that shows INVALID.
            val messageValid = when (messageTouched.value) {
                true -> inputState
                false -> DEFAULT
            }
            copy(feedback = FieldState(
                feedbackValidationState = messageValid,
                inputValue = this.feedback.inputValue))
        }
    }

    /**
     * Sends the form unless the device is offline, which only shows the no-connection error.
     * [onResult] learns whether the backend took it.
     */
    fun sendFeedback(onResult: (Boolean) -> Unit) {
        // An offline send stops here without touching any loading flags.
        if (!connectionMonitor.isConnected()) {
            sendError.value = ConnectionState.NO_CONNECTION
            return
        }
        sendError.value = null
        sendingState.value = true
        isLoading.value = true
        loadingButtonState.isLoading.value = true
        viewModelScope.launch {
            // formState is read when the coroutine runs, and the localized subject string is added
            // to the mapped request.
            val feedback = feedbackMapper.map(formState.value, resourcesDelegate.getString(R.string.feedback_subject))
            // Only a LoadedResource counts as success; any other result sets SEND_FAILED.
            val sent = sendUserFeedbackFormUseCase(feedback) is LoadedResource
            if (!sent) sendError.value = ConnectionState.SEND_FAILED
            loadingButtonState.isLoading.value = false
            onResult(sent)
        }
    }

    companion object {

        /**
         * Checks exactly four fields of whichever form model it is given.
         */
        fun isFormValid(c: FeedbackFormUiModel) = c.firstName.feedbackValidationState == VALID &&
                c.lastName.feedbackValidationState == VALID &&
                c.email.feedbackValidationState == VALID &&
                c.feedback.feedbackValidationState == VALID
    }
}
