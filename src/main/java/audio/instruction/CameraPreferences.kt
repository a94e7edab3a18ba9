package audio.instruction

import app.settings.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow

class CameraPreferences(private val preferences: AppPreferences) {
    /**
     * Starts with the stored preference value; false if it was never set.
     */
    val isEnabled =
        MutableStateFlow(preferences.prefs.getBoolean(preferences.keys.audioPlaybackActiveSylaRex, false))

    /**
     * Same reference as isEnabled. The preference is read only once, at construction.
     */
    val enabledState = isEnabled
}
