/*
 * Routes each page event to one handler picked by type: 0 to onPageResumed, 1 to onPageStarted,
 * any other value to onPageStopped. Page views arrive separately through handlePageView.
 */
package pageview

import analytics.tracking.PageEvent
import analytics.tracking.PageView
import analytics.tracking.ScanViewModel

class PageViewListener(val type: Int): ScanViewModel {

    override fun onPageEvent(event: PageEvent) {
        when (type) {
            0 -> onPageResumed(event)
            1 -> onPageStarted(event)
            else -> onPageStopped(event)
        }
    }

    override fun handlePageView(pageView: PageView) {
    }

    private fun onPageStarted(event: PageEvent) {
    }

    private fun onPageStopped(event: PageEvent) {
    }

    private fun onPageResumed(event: PageEvent) {
    }
}
