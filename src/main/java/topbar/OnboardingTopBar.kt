/*
 * Defines the onboarding top bar and the style that drives it. Title and subtitle stack in a
 * column. The optional navigation icon is aligned to the end of the same full-width box, and taps
 * on it call onClose. TopBarStyle decides the colours, the centring, the icon drawable and the
 * icon's test tag.
 */
package topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import icons.NavigationIcon

/** How an [OnboardingTopBar] looks: its colours, title placement and navigation icon. */
data class TopBarStyle(
    val contentColor: Color,
    val showNavigationIcon: Boolean,
    val backgroundColor: Color,
    val navigationIconTestTag: String?,
    val centerTitle: Boolean,
    val navigationIcon: NavigationIcon,
)

/**
 * The onboarding screens' top bar: [title] over [subtitle] (centred when the style says so) and,
 * unless hidden, the navigation icon at the end, whose taps go to [onClose].
 */
@Composable
fun OnboardingTopBar(
    title: String,
    subtitle: String,
    style: TopBarStyle,
    onClose: () -> Unit,
) {
    /**
     * Padding is applied after the background, so the 16 dp horizontal and 8 dp vertical inset
     * stays inside the coloured area.
     */
    Box(modifier = Modifier.fillMaxWidth().background(style.backgroundColor).padding(horizontal = 16.dp, vertical = 8.dp)) {
        // centerTitle drives three settings together: the column's place in the box, how the
        // column aligns its children, and each text's alignment. For example, false puts the
        // column at CenterStart with both texts start-aligned.
        val alignment = if (style.centerTitle) Alignment.Center else Alignment.CenterStart
        val textAlign = if (style.centerTitle) TextAlign.Center else TextAlign.Start
        Column(
            modifier = Modifier.align(alignment),
            horizontalAlignment = if (style.centerTitle) Alignment.CenterHorizontally else Alignment.Start,
        ) {
            Text(text = title, color = style.contentColor, textAlign = textAlign)
            Text(text = subtitle, color = style.contentColor, textAlign = textAlign)
        }
        // The icon shares the box with the column, aligned CenterEnd. It has no content
        // description and takes the content colour as its tint.
        if (style.showNavigationIcon) {
            // then appends the test tag only when the style names one; otherwise Modifier adds
            // nothing.
            IconButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.CenterEnd)
                    .then(style.navigationIconTestTag?.let { Modifier.testTag(it) } ?: Modifier),
            ) {
                Icon(painterResource(style.navigationIcon.drawable), contentDescription = null, tint = style.contentColor)
            }
        }
    }
}
