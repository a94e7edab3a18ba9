/*
 * Supplies one date formatter, built on first use, that prints day.month.year and 24-hour time
 * with milliseconds in the German locale.
 */
package app.activitylog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class TimestampFormats {
    public static final Lazy dateFormat = LazyKt.lazy(() -> new SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.GERMANY));
}
