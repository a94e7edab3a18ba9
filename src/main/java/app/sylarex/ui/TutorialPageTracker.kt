/*
 * Yields the view event for the tutorial page. accepts matches only that page view type; mapping
 * checks it again, returning an empty view payload for other types and otherwise a fixed map whose
 * content_id and page_id are the same name.
 */
package app.sylarex.ui

import analytics.tracking.DatalayerMappingResult
import analytics.tracking.EventType
import analytics.tracking.PageMapping
import analytics.tracking.PageView

class TutorialPageTracker : PageMapping {

    companion object {}

    override fun accepts(pageView: PageView): Boolean {
        return pageView is SylaRexTutorialPageView
    }

    override fun mapping(pageView: PageView): DatalayerMappingResult {
        if (pageView !is SylaRexTutorialPageView) {
            return DatalayerMappingResult(
                EventType.View,
                emptyMap()
            )
        }

        // sitegroup matches the value used by every other skin analysis tracker in this package.
        val mapping = mapOf(
            "sitegroup" to "BeautyProfileTemplate",
            "content_id" to "Skin Analysis Tutorial Page",
            "page_id" to "Skin Analysis Tutorial Page"
        )
        return DatalayerMappingResult(EventType.View, mapping)
    }
}
