/*
 * Builds a top bar row from a TransparentAppBarConfig. A page navigation with an empty title takes
 * the free width, and an optional close icon sits at the end. The config supplies the background,
 * the icon tint, the test tag and whether the close icon shows.
 */
package topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.navigation.PageNavigation
import app.navigation.TransparentAppBarConfig
import com.pictime.nocibe.R

/** A title-less top bar ([PageNavigation]) with a close button (when the configuration shows it) that runs [onClose]. */
@Composable
fun NavigationBar(setTopAppBar: TransparentAppBarConfig, onClose: () -> Unit) {
    Row(modifier = Modifier.background(setTopAppBar.background), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the navigation all the width the close button leaves, which pushes the
        // button to the row's end.
        Box(modifier = Modifier.weight(1f)) { PageNavigation("", setTopAppBar) }
        if (setTopAppBar.showCloseIcon) {
            // Without a configured test tag, the button gets a plain Modifier and carries no tag.
            IconButton(
                onClick = onClose,
                modifier = (setTopAppBar.testTagClose?.let { Modifier.testTag(it) } ?: Modifier),
            ) {
                Icon(painterResource(R.drawable.ic_close_black), contentDescription = "Close", tint = setTopAppBar.contentColor)
            }
        }
    }
}
