/*
 * Holds the Android context for notification work; the Companion singleton declares no members.
 */
package app.push.zenvoto;

import android.content.Context;

public final class ZenvotoNotificationHelper {
    public static final Companion Companion = new Companion();
    public final Context context;

    public ZenvotoNotificationHelper(Context context) {
        this.context = context;
    }

    public static final class Companion {
    }
}
