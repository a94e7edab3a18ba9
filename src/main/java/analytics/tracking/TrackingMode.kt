package analytics.tracking

/** How the data layer receives a mapped event: an interaction, a screen view, or not at all. */
enum class TrackingMode { Event, View, Unspecified }

/** The name the page mappings use. */
typealias EventType = TrackingMode
