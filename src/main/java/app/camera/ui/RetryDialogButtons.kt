/*
 * Draws one text-only button of a retry dialog and uppercases its label before display. Calling
 * the instance as a composable branches on variant to pick the padding and test tag. It then hands
 * both modifiers to a private helper that wraps black text in a Box carrying the outer padding.
 */
package app.camera.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Variant 0 draws the confirm button of the retry dialog, any other value the cancel button.
class RetryDialogButtons(
    val label: String,
    val action: () -> Unit,
    val variant: Int,
) {

    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                // The confirm variant puts its test tag on the outer Box and gives the text more
                // padding on the end side (16 dp) than on the start (8 dp).
                Button(
                    text = label.uppercase(),
                    boxModifier = Modifier
                        .padding(bottom = 8.dp)
                        .testTag("skin-analysis-scan-results-dialog-retry-button-ok"),
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                        .clickable(onClick = action),
                    style = TextStyle(fontSize = 14.sp),
                )
            }
            else -> {
                // Here the test tag sits on the inner clickable text instead of the Box, and the
                // padding is a uniform 8 dp.
                Button(
                    text = label.uppercase(),
                    boxModifier = Modifier.padding(bottom = 8.dp),
                    modifier = Modifier
                        .padding(8.dp)
                        .clickable(onClick = action)
                        .testTag("skin-analysis-scan-results-dialog-retry-button-cancel"),
                    style = TextStyle(fontSize = 14.sp),
                )
            }
        }
    }

    @Composable
    private fun Button(
        text: String,
        boxModifier: Modifier,
        modifier: Modifier,
        style: TextStyle,
    ) {
        // Because padding comes before clickable in the modifier chain, the padding lies outside
        // the clickable region, so only the text area inside it takes taps.
        Box(modifier = boxModifier) {
            Text(text = text, modifier = modifier, color = Color.Black, style = style)
        }
    }
}
