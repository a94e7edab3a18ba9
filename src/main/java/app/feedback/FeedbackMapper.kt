/*
 * Copies the form's input values into the backend's feedback payload and adds the subject the
 * caller passes in.
 */
package app.feedback

import app.feedback2.FeedbackFormUiModel
import com.talsarex.feedback.apimodel.FeedbackApiModel

/** Turns the filled-in form into what the backend takes. */
class FeedbackMapper {
    /**
     * The name is the first and last name joined by one space, so an empty first name gives a name
     * with a leading space.
     */
    fun map(uiModel: FeedbackFormUiModel, subject: String): FeedbackApiModel = FeedbackApiModel(
        clientNumber = uiModel.id.inputValue,
        email = uiModel.email.inputValue,
        message = uiModel.feedback.inputValue,
        name = "${uiModel.firstName.inputValue} ${uiModel.lastName.inputValue}",
        subject = subject,
        telephone = uiModel.phone.inputValue,
    )
}
