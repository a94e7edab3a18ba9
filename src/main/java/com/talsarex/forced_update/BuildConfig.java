package com.talsarex.forced_update;

/**
 * Build constants of the forced-update module.
 */
public final class BuildConfig {
    /**
     * The app's page in the store it is published in; the store app on the device opens it.
     */
    public static final String GPS_STORE_URL = "market://details?id=com.pictime.nocibe";

    private BuildConfig() {
    }
}
