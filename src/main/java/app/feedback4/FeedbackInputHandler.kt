/*
 * Routes callbacks from the feedback screen into FeedbackViewModel, one handler instance per kind,
 * each invoked with a single value. The text kinds pass the typed string to updateField, which
 * stores it, revalidates that field and enables or disables the send button. The remaining kind
 * receives a semantics receiver and builds the screen-reader text for the send action from the
 * view model's send error, form state and button loading flag, as they stand when it runs.
 */
package app.feedback4

import app.feedback2.FeedbackFormUiModel
import app.feedback4.FeedbackValidationState.DEFAULT
import app.feedback4.FeedbackValidationState.INVALID
import com.pictime.nocibe.R
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as k
import androidx.compose.ui.semantics.contentDescription

/**
 * kind is fixed at construction, so an instance always takes the same branch of invoke.
 */
class FeedbackInputHandler(
    private val screenModel: FeedbackViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kinds 0 to 5 forward text to the matching form field; any other kind sets the spoken send
     * message on value.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            // The value must be a String here; any other type makes the cast throw
            // ClassCastException.
            0 -> screenModel.updateField(FormField.FIRST_NAME, value as String)
            1 -> screenModel.updateField(FormField.LAST_NAME, value as String)
            2 -> screenModel.updateField(FormField.EMAIL, value as String)
            3 -> screenModel.updateField(FormField.ID, value as String)
            4 -> screenModel.updateField(FormField.PHONE, value as String)
            5 -> screenModel.updateField(FormField.MESSAGE, value as String)
            else -> {
                // The cast lets the value be used as a SemanticsPropertyReceiver below; any other
                // value throws ClassCastException.
                value as k
                val formState = screenModel.formState
                val strings = screenModel.resourcesDelegate
                value.contentDescription = (when {
                    // Checked in order: no connection, then any invalid required field, then any
                    // untouched one, then sending. Identifier and phone are never checked, and if
                    // nothing applies the message is an empty string.
                    screenModel.sendErrorState.value == ConnectionState.NO_CONNECTION -> strings.getString(R.string.error_no_internet)
                    (formState.value as FeedbackFormUiModel).firstName.feedbackValidationState == INVALID ||
                            (formState.value as FeedbackFormUiModel).lastName.feedbackValidationState == INVALID ||
                            (formState.value as FeedbackFormUiModel).email.feedbackValidationState == INVALID ||
                            (formState.value as FeedbackFormUiModel).feedback.feedbackValidationState == INVALID ->
                        strings.getString(R.string.a11y_feedback_send_error_message_for_invalid_input_screenreader)
                    (formState.value as FeedbackFormUiModel).firstName.feedbackValidationState == DEFAULT ||
                            (formState.value as FeedbackFormUiModel).lastName.feedbackValidationState == DEFAULT ||
                            (formState.value as FeedbackFormUiModel).email.feedbackValidationState == DEFAULT ||
                            (formState.value as FeedbackFormUiModel).feedback.feedbackValidationState == DEFAULT ->
                        strings.getString(R.string.a11y_feedback_send_error_message_for_no_input_screenreader)
                    // sendFeedback sets this flag to true and clears it when the send completes,
                    // so this message is only reached while a send is running and no required
                    // field is invalid or untouched.
                    screenModel.loadingButtonState.isLoading.value -> strings.getString(R.string.a11y_feedback_sending_feedback_screenreader)
                    else -> ""
                })
            }
        }
    }
}
