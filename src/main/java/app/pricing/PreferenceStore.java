/*
 * Holds a SharedPreferences handle in a public final field, alongside a private static companion
 * instance.
 */
package app.pricing;

import android.content.SharedPreferences;

public final class PreferenceStore {
    private static final PreferenceStoreCompanion Companion = new PreferenceStoreCompanion();
    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
