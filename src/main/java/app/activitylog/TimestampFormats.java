package app.activitylog;

import skip.Lazy;

public abstract class TimestampFormats {
    /**
     * The date format is held in a Lazy, so it is built on first use rather than when the class
     * loads.
     */
    public static final Lazy dateFormat = com.google.common.util.concurrent.a_2.M(new LocaleEventSpecFactory(0));
}
