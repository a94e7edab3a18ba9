/*
 * Pairs the Android context used for the advertising id lookup with an AppLogger named config.
 */
package app.advertising;

import android.content.Context;

import database.AppLogger;

public final class AdvertisingParams {
    public final Context context;
    public final AppLogger config;

    public AdvertisingParams(Context context, AppLogger config) {
        this.context = context;
        this.config = config;
    }
}
