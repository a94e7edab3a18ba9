/*
 * Builds the view event for the left step 2 capture page. Only page views of that one type are
 * accepted; mapping gives an empty map for any other type, and otherwise a three-entry map whose
 * content and page ids are the same fixed name.
 */
package app.sylarex.ui

import analytics.tracking.DatalayerMappingResult
import analytics.tracking.EventType
import analytics.tracking.PageMapping
import analytics.tracking.PageView

class LeftStep2PageTracker : PageMapping {

    companion object {}

    override fun accepts(pageView: PageView): Boolean {
        return pageView is SylaRexLeftStep2PageView
    }

    override fun mapping(pageView: PageView): DatalayerMappingResult {
        if (pageView !is SylaRexLeftStep2PageView) {
            return DatalayerMappingResult(
                EventType.View,
                emptyMap()
            )
        }

        val mapping = mapOf(
            "sitegroup" to "BeautyProfileTemplate",
            "content_id" to "Skin Analysis Left Step 2 Page",
            "page_id" to "Skin Analysis Left Step 2 Page"
        )
        return DatalayerMappingResult(EventType.View, mapping)
    }
}
