/*
 * Reads the selection from its controller and the search tooltip's visibility as state, and
 * redraws the bar whenever either changes. The strip keeps its 2dp height even while the bar is
 * hidden.
 */
package tabbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import tooltip.SearchTooltipController

/**
 * A bar above the selected tab of the bottom navigation. It is not drawn while nothing is
 * selected or while the search tooltip is shown.
 */
@Composable
fun TabBarSelectionIndicator(
    tabBarSelectionIndicatorController: TabBarSelectionIndicatorController,
    searchTooltipController: SearchTooltipController,
) {
    val selection by tabBarSelectionIndicatorController.selection.collectAsState()
    val tooltip by searchTooltipController.state.collectAsState()
    BoxWithConstraints(modifier = Modifier.fillMaxWidth().height(2.dp)) {
        // The selection is copied to a local so the null check can smart-cast it; the delegated
        // property cannot be smart-cast.
        val current = selection
        if (current != null && current.tabCount > 0 && !tooltip.isVisible) {
            // Each tab gets an equal share of the width. At 360dp wide with 4 tabs, the bar is
            // 90dp and index 2 sits at 180dp; the tabCount check above keeps this from dividing by
            // zero.
            val tabWidth = maxWidth / current.tabCount
            Box(
                modifier = Modifier
                    .testTag("tab_bar_selection_indicator")
                    .offset(x = tabWidth * current.index)
                    .width(tabWidth)
                    .height(2.dp)
                    .background(Color.Black),
            )
        }
    }
}
