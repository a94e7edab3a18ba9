/*
 * Compose helpers for error dialogs. styledText and uppercaseText draw black, centered text
 * carrying the given test tag; uppercaseText upper-cases its input and uses a larger title style.
 * alertDialog puts ScreenContent inside a Dialog and passes it the title, message, button label,
 * both callbacks and the test tags.
 */
package errorscreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.makeup.ui.ScreenContent
import app.theme.TextStyles
import androidx.compose.ui.graphics.Color

object ErrorDialogs {

    @Composable
    fun styledText(
        text: String,
        testTag: String,
        modifier: Modifier = Modifier,
    ) {
        Text(
            text = text,
            modifier = modifier.testTag(testTag),
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = TextStyles.labelMedium,
        )
    }

    @Composable
    fun uppercaseText(
        text: String,
        testTag: String,
        modifier: Modifier = Modifier,
    ) {
        // uppercase() uses locale-invariant rules, so the text on screen can differ from the
        // string passed in.
        Text(
            text = text.uppercase(),
            modifier = modifier.testTag(testTag),
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = TextStyles.titleMedium,
        )
    }

    @Composable
    fun alertDialog(
        modifier: Modifier = Modifier,
        title: String,
        message: String,
        buttonLabel: String,
        onAction: () -> Unit,
        onDismiss: () -> Unit,
        testTags: TestTagsErrorScreen = TestTagsErrorScreen()
    ) {
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(false, false),
        ) {
            ScreenContent(
                modifier = modifier,
                testTags = testTags,
                onDismiss = onDismiss,
                buttonLabel = buttonLabel,
                onAction = onAction,
                title = title,
                message = message
            )
        }
    }

}
