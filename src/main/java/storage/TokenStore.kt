package storage

import android.content.Context
import app.AppContextHolder
import storage.preferences.PreferencesConfiguration

/**
 * The values the web app keeps in its native preferences store (the Capacitor preferences group).
 */
object TokenStore {
    /** Null when the web app has stored nothing under [key]. */
    fun getString(key: String): String? =
        AppContextHolder.get().getSharedPreferences(PreferencesConfiguration().group, Context.MODE_PRIVATE)
            .getString(key, null)
}
