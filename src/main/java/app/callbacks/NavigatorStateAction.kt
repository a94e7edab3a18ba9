package app.callbacks

import androidx.navigation.NavController
import app.feedback4.FeedbackViewModel

/** Kind 20: from the send error back to the form, which keeps what the user typed in [state]. */
class NavigatorStateAction(
    private val navigator: NavController,
    private val kind: Int,
    private val state: FeedbackViewModel,
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
