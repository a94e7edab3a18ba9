package audio.instruction

import app.settings.AppPreferences
import ly.t0_2

class CameraPreferences(private val preferences: AppPreferences) {
    /**
     * Starts with the stored preference value; false if it was never set.
     */
    val isEnabled =
        t0_2.b(preferences.prefs.getBoolean(preferences.keys.enabledKey, false))

    /**
     * Same reference as isEnabled. The preference is read only once, at construction.
     */
    val enabledState = isEnabled
}
