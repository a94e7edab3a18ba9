package analytics.tracking

/**
 * An event the app tracks; each mapper says which events it supports.
 */
interface TrackingEvent
