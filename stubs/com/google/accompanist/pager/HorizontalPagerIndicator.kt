// Stand-in for accompanist-pager-indicators' HorizontalPagerIndicator (not served here): one dot per
// page of the accompanist pager, the current page's dot filled.
package com.google.accompanist.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalPagerApi::class)
@Composable
fun HorizontalPagerIndicator(pagerState: PagerState, modifier: Modifier = Modifier) {
    Row(modifier = modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The filled dot jumps on page change here, while the library slides its active dot with
        // the swipe offset.
        repeat(pagerState.pageCount) { page ->
            val color = if (page == pagerState.currentPage) Color.Black else Color.LightGray
            Box(Modifier.size(8.dp).background(color, CircleShape))
        }
    }
}
