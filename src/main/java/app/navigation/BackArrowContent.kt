/*
 * Draws a 48dp back button: BackArrowContent holds the focus target, colours, paddings, label and
 * callback, and its invoke extension draws a coloured, focusable, clickable box with a tinted
 * arrow centred inside, reporting the padding difference on click.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.focus.focusBorder
import com.pictime.nocibe.R

class BackArrowContent(
    val focusRequester: FocusRequester,
    val backgroundColor: Color,
    val leftPadding: Int,
    val rightPadding: Int,
    val onBackClick: (Int) -> Unit,
    val contentDescription: String?,
    val iconTint: Color
)

// Content shown inside the back arrow's AnimatedVisibility; the scope itself is not used.
@Composable
fun BackArrowContent.invoke(scope: AnimatedVisibilityScope) {
    /**
     * Keyed on both paddings and the callback, so the same lambda is reused until one of them
     * changes; with leftPadding 16 and rightPadding 4 a click calls onBackClick(12), and a
     * negative difference is passed on unchanged.
     */
    val onClick = remember(leftPadding, rightPadding, onBackClick) {
        { onBackClick(leftPadding - rightPadding) }
    }
    /**
     * The focusRequester is attached to this box, so requesting focus lands on the clickable
     * button itself; focusBorder comes first in the chain and so wraps the whole 48dp area.
     */
    Box(
        modifier = Modifier
            .focusBorder(borderWidth = 2.dp)
            .size(48.dp)
            .focusRequester(focusRequester)
            .background(backgroundColor, RectangleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The arrow is mirrored horizontally.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(24.dp)
                .graphicsLayer(scaleX = -1f),
            tint = iconTint
        )
    }
}
