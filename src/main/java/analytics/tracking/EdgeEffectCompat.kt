package analytics.tracking

/** A tracking back end: receives each tracked event and page view. */
interface EdgeEffectCompat {
    fun trackEvent(event: TrackingEvent)

    fun trackPageView(pageView: PageView)
}

/** A source of tracking events that [JobScheduler] collects while it is registered. */
interface JobTask {
    fun getOutput(): kotlinx.coroutines.flow.Flow<TrackingEvent>
}

