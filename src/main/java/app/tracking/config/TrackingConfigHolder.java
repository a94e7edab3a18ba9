/*
 * Holds a static Companion instance and declares no other members.
 */
package app.tracking.config;

public final class TrackingConfigHolder {

    public static final TrackingConfigHolderCompanion Companion = new TrackingConfigHolderCompanion();
}
