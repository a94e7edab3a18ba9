package analytics.tracking

/** A screen shown to the user, mapped to a screen-view event by a [PageMapping]. */
interface PageView

/** The name the Java page views implement. */
interface PageObject : PageView
