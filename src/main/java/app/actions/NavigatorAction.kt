package app.actions

import androidx.navigation.NavController
import com.talsarex.feedback.navigation.FeedbackDestinations

/** A navigation step of the feedback form, chosen by [kind]: 6 back, 7 to the thank-you page, 8 to the send error. */
class NavigatorAction(private val navigator: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> navigator.popBackStack()
            7 -> navigator.navigate(FeedbackDestinations.SuccessSendingFeedback)
            else -> navigator.navigate(FeedbackDestinations.ErrorSendingFeedback)
        }
    }
}
