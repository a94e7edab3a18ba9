package analytics.tracking

/** Maps the tracking events it [supports] to data-layer params. */
interface DatalayerMapper<T : TrackingEvent> {
    fun supports(event: T): Boolean

    fun map(event: T): DatalayerMappingResult
}

/** The name the push-open mapper implements. */
typealias EventMapper = DatalayerMapper<TrackingEvent>

/** Maps the page views it [accepts] to data-layer params. */
interface PageMapping {
    fun accepts(pageView: PageView): Boolean

    fun mapping(pageView: PageView): DatalayerMappingResult
}
