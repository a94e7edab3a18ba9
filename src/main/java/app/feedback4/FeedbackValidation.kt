/*
 * Runs one validation pass on a feedback form field and writes the result into the view model's
 * form state. Kind 0 checks the email against EmailPatterns.emailPattern, and any other kind
 * checks the length of the feedback text.
 */
package app.feedback4

import app.feedback2.FeedbackFormUiModel
import app.feedback2.FieldState
import app.validation.EmailPatterns

/** Validates the email or the feedback text of [input] and stores the result in the form state */
class FeedbackValidation(
    private val model: FeedbackViewModel,
    private val input: FeedbackFormUiModel,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val emailAddress = input.email.inputValue
                // The copy starts from the model's current state, not from input, so other fields
                // keep their latest values and only this field takes input's value.
                model.mutableFormState.value = (model.mutableFormState.value as FeedbackFormUiModel).copy(
                        email = FieldState(emailAddress, if (EmailPatterns.emailPattern.matches(emailAddress)) FeedbackValidationState.VALID
                        else FeedbackValidationState.INVALID))
            }
            else -> {
                val feedback = input.feedback.inputValue
                model.mutableFormState.value = (model.mutableFormState.value as FeedbackFormUiModel).copy(
                        feedback = FieldState(feedback, when (feedback.length) {
                            0 -> FeedbackValidationState.INVALID
                            in 0..19 -> FeedbackValidationState.INVALID
                            else -> FeedbackValidationState.VALID
                        }))
            }
        }
    }
}
