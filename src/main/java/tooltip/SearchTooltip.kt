/*
 * Draws the search tooltip as white text on black, tagged for UI tests, while the controller's
 * state says it is visible. Tapping it calls hide, which makes the state invisible, and the next
 * recomposition drops the text.
 */
package tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pictime.nocibe.R

/**
 * The search shortcut tooltip; shown while the controller says so, a tap hides it.
 */
@Composable
fun SearchTooltip(controller: SearchTooltipController) {
    // collectAsState recomposes this function on each new state value. The controller starts
    // hidden.
    val state by controller.state.collectAsState()
    if (state.isVisible) {
        // Padding comes after background and clickable in the chain, so the 12 dp lies inside both
        // the black box and the tap area.
        Text(
            text = stringResource(R.string.search_tooltip_text),
            color = Color.White,
            modifier = Modifier
                .testTag("search_tooltip")
                .background(Color.Black)
                .clickable { controller.hide() }
                .padding(12.dp),
        )
    }
}
