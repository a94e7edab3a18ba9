package app.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.screens.FeedbackPage
import com.pictime.nocibe.R

/** The page after sending failed: [onClose] goes back to the form to try again, [onNext] closes the sheet. */
@Composable
fun FeedbackDoneScreen(modifier: Modifier?, onNext: () -> Unit, onClose: () -> Unit) {
    FeedbackPage(
        modifier,
        stringResource(R.string.feedback_error_title),
        stringResource(R.string.feedback_error_text),
        stringResource(R.string.feedback_retry) to onClose,
        stringResource(R.string.feedback_close) to onNext,
    )
}
