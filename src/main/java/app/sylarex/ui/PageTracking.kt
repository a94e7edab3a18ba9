@file:JvmName("PageTracking")

package app.sylarex.ui

import analytics.tracking.PageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import locals.CommonComposables

/** Tracks [pageView] once the page shows (again when [data] changes), through the screen's tracker. */
@Composable
fun renderPage(data: Any? = null, pageView: PageView) {
    val tracker = CommonComposables.localManagerProvider.current
    LaunchedEffect(pageView, tracker, data) { tracker?.trackPageView(pageView) }
}
