/*
 * Holds a fixed record of a label and a time in epoch milliseconds, together with the Activity it
 * concerns, and turns it into text using the shared date format that is built when first needed.
 */
package app.activitylog;

import android.app.Activity;

import java.text.SimpleDateFormat;

/// Record of an activity event.
public final class ActivityTimestamp {
    public final String label;

    public final long timeMillis;

    public final Activity activity;

    public ActivityTimestamp(String label, long timeMillis, Activity activity) {
        this.label = label;
        this.timeMillis = timeMillis;
        this.activity = activity;
    }

    @Override
    public final String toString() {
        // Passing the time as a boxed Long works because DateFormat.format accepts any Number and
        // reads it as milliseconds since the epoch.
        return "{Activity " + activity + ": " + label + ", time: "
                + ((SimpleDateFormat) TimestampFormats.dateFormat.getValue()).format(Long.valueOf(timeMillis)) + "}";
    }

    public static final ActivityTimestampCompanion Companion = new ActivityTimestampCompanion();
}
