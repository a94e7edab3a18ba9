package app.support

import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the app's preference data store. */
object StoreKeys {
    val storedValue = stringPreferencesKey("stored_value")
}
