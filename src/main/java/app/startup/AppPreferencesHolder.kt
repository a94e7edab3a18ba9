/*
 * Holds the AppPreferences passed at construction and adds no behavior.
 */
package app.startup

import app.settings.AppPreferences

class AppPreferencesHolder(val appPreferences: AppPreferences)
