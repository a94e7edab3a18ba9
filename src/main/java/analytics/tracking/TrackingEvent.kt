package analytics.tracking

/** An event that the trackers map to data-layer events (see [DatalayerMapper]). */
interface TrackingEvent
