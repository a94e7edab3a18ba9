/*
 * Draws a 56 dp top bar row from a TransparentAppBarConfig, which supplies the background and
 * content colours, the navigate-up click handler, optional test tags for the back button and
 * title, and a trailing composable slot. The title string is the only other input.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pictime.nocibe.R
import theme.AppTypography

/**
 * A screen's top bar: navigate-up arrow, [title] and the configuration's extra icon, in the
 * configuration's colours and test tags.
 */
@Composable
fun PageNavigation(title: String, configuration: TransparentAppBarConfig) {
    // The height is fixed at 56 dp with 4 dp side padding, and children are centred vertically so
    // the back button, title and trailing icon line up.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(configuration.background)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null testTagBack falls back to the plain Modifier, so no tag is set at all.
        IconButton(
            onClick = configuration.onNavigateUpClick,
            modifier = configuration.testTagBack?.let { Modifier.testTag(it) } ?: Modifier,
        ) {
            Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = "Navigate up", tint = configuration.contentColor)
        }
        // Weight 1f gives the title all the width the back button and trailing icon leave, which
        // pushes the extra icon to the right end. The tag modifier is chained after the weight.
        Text(
            text = title,
            modifier = Modifier.weight(1f).then(configuration.testTagTitle?.let { Modifier.testTag(it) } ?: Modifier),
            style = AppTypography.headline,
            color = configuration.contentColor,
        )
        // It is invoked inside the Row content, so whatever it emits is laid out after the title
        // as more row children.
        configuration.additionalAppBarIcon()
    }
}
