/*
 * Pairs one field's input text with its validation state, both defaulted.
 */
package app.feedback2

import app.feedback4.FeedbackValidationState

data class FieldState(
    val inputValue: String = "",
    val feedbackValidationState: FeedbackValidationState =
        FeedbackValidationState.DEFAULT,
)
