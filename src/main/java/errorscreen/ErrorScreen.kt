/*
 * Draws a full-screen error view over a white background, but only when visible is true. It shows
 * an illustration, a message, an instruction and a reload button. The message and instruction come
 * as TextSpec values: each resource id is resolved with stringResource, and its style, color and
 * alignment are applied as given. The button's label is a fixed string resource, and a click calls
 * action.
 */
package errorscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import com.pictime.nocibe.R
import illustrations.ErrorIllustration
import modifiers.buttonDecoration
import androidx.compose.ui.graphics.Color

object ErrorScreen {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun content(
        modifier: Modifier = Modifier,
        message: TextSpec,
        instruction: TextSpec,
        visible: Boolean,
        action: () -> Unit
    ) {
        // When visible is false nothing is emitted, so the screen takes no space and adds no test
        // tags to the tree.
        if (visible) {
            // testTagsAsResourceId exposes the test tags in this subtree as resource ids, so UI
            // tests outside Compose can find them by id.
            val modMain = modifier.fillMaxSize()
                .background(Color.White)
                .semantics { testTagsAsResourceId = true }
                .testTag("error_screen")
            Box(modifier = modMain) {
                // Vertical scrolling keeps all content reachable when it is taller than the
                // screen, and Arrangement.Center centers it when it fits.
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    ErrorIllustration()
                    Text(
                        text = stringResource(message.resId),
                        modifier = Modifier.fillMaxWidth().padding(top = 45.dp).testTag("error_screen_error_message"),
                        style = message.style,
                        color = message.color,
                        textAlign = message.align
                    )
                    Text(
                        text = stringResource(instruction.resId),
                        modifier = Modifier.fillMaxWidth().testTag("error_screen_instruction"),
                        color = instruction.color,
                        style = instruction.style,
                        textAlign = instruction.align
                    )
                    // Modifier order matters: the 8/45/8/6 dp padding sits outside
                    // buttonDecoration and the 8/6/8/6 dp padding sits inside it. loading is
                    // always false here.
                    ActionButton(
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = 8.dp, top = 45.dp, end = 8.dp, bottom = 6.dp)
                            .buttonDecoration()
                            .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
                            .testTag("error_screen_action_button"),
                        text = stringResource(R.string.reload),
                        loading = false,
                        onClick = action,
                    )
                }
            }
        }
    }

}
