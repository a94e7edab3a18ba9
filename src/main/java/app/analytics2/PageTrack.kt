/*
 * Builds fixed scanner-page tracking parameters, prefixing both given ids with "Homepage.Scanner."
 * under sitegroup "ScannerPage".
 */
package app.analytics2

data class PageTrack(
    val relativePageId: String,
    val relativeContentId: String
) : TrackingParamsProvider {

    override val params: Map<String, String> = mapOf(
        "sitegroup" to "ScannerPage",
        "content_id" to "Homepage.Scanner.$relativeContentId",
        "page_id" to "Homepage.Scanner.$relativePageId",
    )
}
