/*
 * Holds one field state for each of the six feedback form inputs.
 */
package app.feedback2

data class FeedbackFormUiModel(
    val firstName: FieldState,
    val lastName: FieldState,
    val email: FieldState,
    val id: FieldState,
    val phone: FieldState,
    val feedback: FieldState,
)
