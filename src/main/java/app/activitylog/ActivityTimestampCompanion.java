package app.activitylog;

/** Companion of {@link ActivityTimestamp}; it has no members. */
public final class ActivityTimestampCompanion {
}
