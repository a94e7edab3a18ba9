package app.tracking.config;

/** Companion of TrackingConfigHolder; it has no members. */
public final class TrackingConfigHolderCompanion {
}
