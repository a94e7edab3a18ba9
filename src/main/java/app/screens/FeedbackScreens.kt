package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.pictime.nocibe.R
import com.talsarex.feedback.navigation.FeedbackDestinations

/** The first page of the feedback sheet: what the feedback is for, then on to the form or close. */
@Composable
fun FeedbackOnboardingScreen(navigator: NavController, onDismiss: () -> Unit, sheetVisible: MutableState<Boolean>) {
    FeedbackPage(
        null,
        stringResource(R.string.feedback_onboarding_title),
        stringResource(R.string.feedback_onboarding_text),
        stringResource(R.string.feedback_onboarding_start) to { navigator.navigate(FeedbackDestinations.Form) },
        stringResource(R.string.feedback_close) to {
            sheetVisible.value = false
            onDismiss()
        },
    )
}

/** The page after the backend took the feedback; [onNext] closes the sheet. */
@Composable
fun FeedbackStartScreen(modifier: Modifier?, onNext: () -> Unit) {
    FeedbackPage(
        modifier,
        stringResource(R.string.feedback_success_title),
        stringResource(R.string.feedback_success_text),
        stringResource(R.string.feedback_close) to onNext,
    )
}

/** A page of the feedback sheet: a title, a text, a main button and an optional second one. */
@Composable
fun FeedbackPage(
    modifier: Modifier?,
    title: String,
    text: String,
    action: Pair<String, () -> Unit>,
    secondAction: Pair<String, () -> Unit>? = null,
) {
    Column((modifier ?: Modifier).fillMaxWidth().padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Text(text, Modifier.padding(vertical = 12.dp))
        Button(onClick = action.second, modifier = Modifier.fillMaxWidth()) { Text(action.first) }
        if (secondAction != null) {
            TextButton(onClick = secondAction.second, modifier = Modifier.fillMaxWidth()) { Text(secondAction.first) }
        }
    }
}
