/*
 * Runs one of two settings-screen actions as a no-argument callback, chosen by kind. Kind 0
 * finishes the activity. Any other kind first stores that consent was opened from settings, using
 * the preferences reached through the consent use case, and then dispatches ShowConsent so the web
 * layer shows the overlay.
 */
package com.talsarex.main.ui.settings

import app.events2.EventDispatcher
import com.talsarex.hybrid.event.NativeToWebEvent

/**
 * Kind 0 closes the settings screen; any other kind opens the consent overlay.
 */
class ActivityCloseOrConsentAction(
    @JvmField val activity: SettingsActivity,
    @JvmField val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> activity.finish()
            else -> {
                val openConsentOverlayUseCase = activity.openConsentOverlayUseCase
                val appPreferences = openConsentOverlayUseCase.appPreferences
                val editor = appPreferences.prefs.edit()
                editor.putBoolean(appPreferences.keys.consentShownFromSettings, true)
                editor.apply()
                EventDispatcher.dispatch(NativeToWebEvent.ShowConsent)
            }
        }
        return Unit
    }
}
