/*
 * Maps page views to analytics data-layer results, with type choosing which page class one
 * instance handles. accepts tests the page view's class for that type. mapping builds a View-mode
 * result with fixed sitegroup, content_id and page_id values for types 0 to 2, with the page
 * view's id for type 3, and with the page view's own params for any other type. A page view of the
 * wrong class gets a View result with no params for types 0 to 3, but an Unspecified one for the
 * other types.
 */
package pageview

import analytics.tracking.DatalayerMappingResult
import analytics.tracking.PageView
import analytics.tracking.PageMapping
import analytics.tracking.TrackingMode
import app.analytics2.LegacyPageTrack
import app.analytics2.PageTrack
import app.analytics2.TrackingParamsProvider
import settings.SettingsPageView
import seldaro.SeldaRoPageView

class PageViewDataProvider(val type: Int) : PageMapping {

    /**
     * Types 0 to 3 each match one class; every other type matches both PageTrack and
     * LegacyPageTrack.
     */
    override fun accepts(pageView: PageView): Boolean {
        return when (type) {
            0 -> pageView is ReceivedType
            1 -> pageView is PushPermissionStateProxy
            2 -> pageView is SettingsPageView
            3 -> pageView is SeldaRoPageView
            else -> pageView is PageTrack || pageView is LegacyPageTrack
        }
    }

    override fun mapping(pageView: PageView): DatalayerMappingResult {
        return when (type) {
            0 -> {
                if (pageView !is ReceivedType) {
                    DatalayerMappingResult(TrackingMode.View, emptyMap())
                } else DatalayerMappingResult(
                    trackingMode = TrackingMode.View,
                    params = mapOf(
                        "sitegroup" to "InboxMessagePageTemplate",
                        "content_id" to "Inbox Message Page",
                        "page_id" to "Inbox Message Page"
                    )
                )
            }
            1 -> {
                if (pageView !is PushPermissionStateProxy) {
                    DatalayerMappingResult(TrackingMode.View, emptyMap())
                } else DatalayerMappingResult(
                    trackingMode = TrackingMode.View,
                    params = mapOf(
                        "sitegroup" to "InboxPageTemplate",
                        "content_id" to "Inbox Page",
                        "page_id" to "Inbox Page"
                    )
                )
            }
            2 -> {
                DatalayerMappingResult(
                    trackingMode = TrackingMode.View,
                    params = if (pageView is SettingsPageView) {
                        mapOf(
                            "sitegroup" to "SettingsPageTemplate",
                            "content_id" to "Settings Page",
                            "page_id" to "Settings Page"
                        )
                    } else emptyMap()
                )
            }
            // content_id and page_id both take the page view's id, so id "home" gives "home" for
            // both.
            3 -> {
                if (pageView !is SeldaRoPageView) {
                    DatalayerMappingResult(TrackingMode.View, emptyMap())
                } else DatalayerMappingResult(
                    trackingMode = TrackingMode.View,
                    params = mapOf(
                        "sitegroup" to "Beauty Mirror",
                        "content_id" to pageView.id,
                        "page_id" to pageView.id
                    )
                )
            }
            else -> {
                // Reuses accepts with the same type, so only PageTrack or LegacyPageTrack pass; a
                // passing page view that is not a TrackingParamsProvider still gets View mode with
                // empty params.
                if (accepts(pageView)) {
                    DatalayerMappingResult(
                        trackingMode = TrackingMode.View,
                        params = (pageView as? TrackingParamsProvider)?.params ?: emptyMap()
                    )
                } else DatalayerMappingResult(TrackingMode.Unspecified, emptyMap())
            }
        }
    }
}
