/*
 * Maps concern detail page views to a view event whose page name depends on the skin concern
 * shown. accepts and mapping test the same type, and any other page view gets an empty payload.
 */
package app.sylarex.ui

import analytics.tracking.DatalayerMappingResult
import analytics.tracking.EventType
import analytics.tracking.PageMapping
import analytics.tracking.PageView

class ResultsDetailsPageTracker : PageMapping {

    companion object {}

    override fun accepts(pageView: PageView): Boolean {
        return pageView is SylaRexConcernDetailPageView
    }

    override fun mapping(pageView: PageView): DatalayerMappingResult {
        if (pageView !is SylaRexConcernDetailPageView) {
            return DatalayerMappingResult(
                EventType.View,
                emptyMap()
            )
        }

        // The when has no else branch, so a new SkinConcernType case stops this from compiling
        // until it is given a name here.
        val concernName = when (pageView.skinConcern) {
            app.sylarex.concerns.SkinConcernType.HYDRATION -> "Hydration"
            app.sylarex.concerns.SkinConcernType.WRINKLES -> "Wrinkles"
            app.sylarex.concerns.SkinConcernType.OILINESS -> "Oiliness"
        }

        // For WRINKLES this gives "Skin Analysis Results Details Wrinkles Page", which fills both
        // content_id and page_id below.
        val pageName = String.format("Skin Analysis Results Details %s Page", concernName)

        val mapping = mapOf(
            "sitegroup" to "BeautyProfileTemplate",
            "content_id" to pageName,
            "page_id" to pageName
        )
        return DatalayerMappingResult(EventType.View, mapping)
    }
}
