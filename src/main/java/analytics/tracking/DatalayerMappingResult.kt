/*
 * Pairs a tracking mode with raw parameters for one data layer dispatch.
 */
package analytics.tracking

data class DatalayerMappingResult(
    val trackingMode: TrackingMode,
    val params: Map<String, Any?>,
)
