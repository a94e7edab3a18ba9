/*
 * Renders the error dialog's body in a white, full-width scaffold. The close button sits in the
 * top bar, the action button in the bottom bar, and the title and message are centred in the
 * content column. Every element takes its tag from testTags, so UI tests find each one by the
 * names the caller supplies.
 */
package app.makeup.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import com.pictime.nocibe.R
import errorscreen.ErrorDialogs
import errorscreen.TestTagsErrorScreen
import modifiers.buttonDecoration

/**
 * The error dialog's content: a close button on top, the upper-cased title and the message,
 * and the action button below (as ScreenContent's kind 1 lays them out in a scaffold).
 */
@Composable
fun ScreenContent(
    modifier: Modifier,
    testTags: TestTagsErrorScreen,
    onDismiss: () -> Unit,
    buttonLabel: String,
    onAction: () -> Unit,
    title: String,
    message: String,
) {
    // The caller's modifier comes first, so its own constraints apply before the full width, white
    // background and screen tag added here.
    Scaffold(
        modifier = modifier.fillMaxWidth().background(Color.White).testTag(testTags.screen),
        topBar = {
            Box(Modifier.fillMaxWidth()) {
                // Top end is the right side in left-to-right layouts and the left side in
                // right-to-left ones.
                IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopEnd).testTag(testTags.closeButton)) {
                    // The close string is the icon's content description for accessibility
                    // services.
                    Icon(painterResource(R.drawable.ic_close_black), stringResource(R.string.close))
                }
            }
        },
        bottomBar = {
            Column(Modifier.fillMaxWidth()) {
                // The 12 dp side padding comes before buttonDecoration and the 6 dp vertical
                // padding after it, so the decorated area is inset from the sides and the vertical
                // padding lies inside that area.
                ActionButton(
                    text = buttonLabel,
                    onClick = onAction,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).buttonDecoration()
                        .padding(vertical = 6.dp).testTag(testTags.actionButton),
                )
            }
        },
        containerColor = Color.White,
    ) { padding ->
        Column(
            Modifier.fillMaxWidth().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title goes through uppercaseText and the message through styledText, and the
            // column spaces them 12 dp apart.
            ErrorDialogs.uppercaseText(title, testTags.titleText)
            ErrorDialogs.styledText(message, testTags.messageText)
        }
    }
}
