/*
 * Shows body text clipped to two lines with an ellipsis, with a tappable label below it that
 * switches between the full and the clipped text. It also has small helpers that draw text in a
 * given style. One remembered expanded flag sets both the line limit and which label string is
 * shown, so a single tap changes both together. The height change is animated instead of jumping.
 */
package app.camera.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pictime.nocibe.R
import app.theme.TextStyles

@Composable
fun showLearnMore(modifier: Modifier, screenIndex: Int = 2, text: String) {
    // Held in remember, so the flag survives recomposition but goes back to collapsed when the
    // composable leaves the composition.
    val expanded = remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        // Collapsed to two lines until expanded
        val maxLines = if (expanded.value) Int.MAX_VALUE else 2
        // When maxLines switches, for example from two lines to the full text, animateContentSize
        // eases the height change over 250 ms.
        Text(
            text = text,
            modifier = Modifier
                .animateContentSize(
                    tween(durationMillis = 250, easing = CubicBezierEasing(0.42f, 0.0f, 0.0f, 1.0f)),
                )
                .padding(top = 5.dp, bottom = 5.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = bodyStyle,
        )
        val labelRes = if (expanded.value) R.string.learn_less else R.string.learn_more
        // Tapping the label flips expanded. The indication is null, so no ripple is drawn, and the
        // remembered interaction source keeps one instance across recompositions.
        Text(
            text = stringResource(labelRes),
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { expanded.value = !expanded.value }
                .padding(bottom = 23.dp)
                .testTag("skin-analysis-scan-results-button-learn-more"),
            style = TextStyles.titleSmall,
        )
    }
}

@Composable
fun styledText(modifier: Modifier, text: String, style: TextStyle) {
    Text(text = text, modifier = modifier, style = style)
}

val bodyStyle: TextStyle = TextStyles.labelMedium

val linkStyle: TextStyle = TextStyles.labelLarge

@Composable
fun linkText(modifier: Modifier, text: String) {
    styledText(modifier, text, linkStyle)
}
