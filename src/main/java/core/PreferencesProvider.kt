package core

import app.settings.AppPreferences
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The app's preferences, for classes Hilt does not construct. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PreferencesProvider {
    fun getPreferences(): AppPreferences
}
