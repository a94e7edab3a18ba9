/*
 * Maps error page views to a view event whose page name depends on the stage where the analysis
 * failed. accepts and mapping check the same type, and a page view of any other type maps to a
 * view event with an empty map.
 */
package app.sylarex.ui

import analytics.tracking.DatalayerMappingResult
import analytics.tracking.EventType
import analytics.tracking.PageMapping
import analytics.tracking.PageView
import app.sylarex.AnalyzationStage

class SdkErrorPageTracker : PageMapping {

    companion object {}

    override fun accepts(pageView: PageView): Boolean {
        return pageView is SylaRexErrorPageView
    }

    override fun mapping(pageView: PageView): DatalayerMappingResult {
        if (pageView !is SylaRexErrorPageView) {
            return DatalayerMappingResult(
                EventType.View,
                emptyMap()
            )
        }

        // Exhaustive when over AnalyzationStage: INITIALIZATION yields the init error name,
        // ANALYZATION the general error name; a new stage needs a branch here before this
        // compiles.
        val pageName = when (pageView.sdkErrorType) {
            AnalyzationStage.INITIALIZATION -> "Skin Analysis SDK Init Error Page"
            AnalyzationStage.ANALYZATION -> "Skin Analysis SDK General Error Page"
        }

        // The chosen name fills both content_id and page_id, so the two ids always match.
        val mapping = mapOf(
            "sitegroup" to "BeautyProfileTemplate",
            "content_id" to pageName,
            "page_id" to pageName
        )
        return DatalayerMappingResult(EventType.View, mapping)
    }
}
