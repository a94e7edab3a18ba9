package app.sylarex.ui

import analytics.tracking.DatalayerMappingResult
import analytics.tracking.EventType
import analytics.tracking.PageMapping
import analytics.tracking.PageView

/**
 * Page mapping that accepts no page view and maps every page view to an empty view payload.
 */
class NoOpProfilePageTracker : PageMapping {

    companion object {}

    override fun accepts(pageView: PageView): Boolean {
        // Never accept any page view
        return false
    }

    /**
     * Returns a view event with an empty payload for any input, since accepts never admits a page
     * view.
     */
    override fun mapping(pageView: PageView): DatalayerMappingResult {
        return DatalayerMappingResult(
            EventType.View,
            emptyMap()
        )
    }
}
