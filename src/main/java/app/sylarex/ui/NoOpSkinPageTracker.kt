/*
 * Page mapping that matches nothing: accepts is false for every page view, and mapping, if called
 * anyway, returns a view event with an empty payload whatever the input.
 */
package app.sylarex.ui

import analytics.tracking.DatalayerMappingResult
import analytics.tracking.EventType
import analytics.tracking.PageMapping
import analytics.tracking.PageView

class NoOpSkinPageTracker : PageMapping {

    companion object {}

    override fun accepts(pageView: PageView): Boolean {
        // Never accept any page view
        return false
    }

    override fun mapping(pageView: PageView): DatalayerMappingResult {
        return DatalayerMappingResult(
            EventType.View,
            emptyMap()
        )
    }
}
