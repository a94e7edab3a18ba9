/*
 * Bundles a nullable local store with the app preferences as read-only properties.
 */
package app.device

import app.data.LocalStore
import app.settings.AppPreferences

class PreferencesHolder(val dataStore: LocalStore?, val appPreferences: AppPreferences)
