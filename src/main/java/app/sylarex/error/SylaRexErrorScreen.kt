/*
 * Draws a full-screen error page: a centred column holding the title, the message and a bordered
 * full-width button, with a close icon pinned to the top-right corner above it. Null texts fall
 * back to string resources.
 */
package app.sylarex.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import buttons.ActionButton
import com.pictime.nocibe.R

/**
 * The skin analysis' error page: a title, a message and one button, each the default text unless
 * given; closing and the button run their callbacks, and [onReset] runs first when the button is tapped.
 */
@Composable
fun SylaRexErrorScreen(
    title: String?,
    message: String?,
    buttonLabel: String?,
    onCloseClick: () -> Unit,
    onButtonClick: () -> Unit,
    onReset: () -> Unit,
) {
    // The Box lets the close button sit in the top-end corner on top of the column, instead of
    // joining its centred flow.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only null falls back to the resource; any non-null title is shown exactly as passed.
            Text(title ?: stringResource(R.string.error_screen_title), style = TextStyles.headlineSmall)
            Text(
                message ?: stringResource(R.string.error_screen_message_retry),
                modifier = Modifier.padding(top = 16.dp),
                style = TextStyles.labelLarge,
            )
            // onReset runs before onButtonClick on each tap. ErrorScreen passes its retry callback
            // as both close and button action, and an empty onReset.
            ActionButton(
                text = buttonLabel ?: stringResource(R.string.error_screen_button_retry),
                onClick = {
                    onReset()
                    onButtonClick()
                },
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp).testTag("skin-analysis-error-button"),
                hasBorder = true,
            )
        }
        // Aligned within the Box, so it stays in the corner whatever the column holds.
        IconButton(onClick = onCloseClick, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}
