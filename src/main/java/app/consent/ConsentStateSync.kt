/*
 * Restores the saved push-consent state into a shared holder, then saves every later state back to
 * preferences. syncConsentState reads the stored event name, maps it to a state object and writes
 * it into stateLazy. Only after that does it start collecting stateFlow on ioScope, so the restore
 * happens before any new state is persisted.
 */
package app.consent

import app.push.PushPreferences
import app.push.permission.StateHolder
import app.push.state.AllSystemsGreen
import app.push.state.ConsentAcceptedFromSettings
import app.push.state.ConsentDeniedFromSettings
import app.push.state.Initial
import app.push.state.InitialConsentAccepted
import app.push.state.InitialConsentDenied
import app.push.state.MarketingCampaignAccepted
import app.push.state.MarketingCampaignDenied
import app.push.state.SystemPushDenied
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class ConsentStateSync(
    private val pushPreferences: PushPreferences,
    private val pushPermissionStateProxy: StateHolder,
    private val ioScope: CoroutineScope,
) {
    fun syncConsentState() {
        // Restore the last saved consent event before observing further state changes
        val savedEvent = pushPreferences.prefs.getString(pushPreferences.keys.consentEventKey, "").orEmpty()
        // A missing or null preference reads as empty, which skips the restore and leaves the
        // holder's current state.
        if (savedEvent.isNotEmpty()) {
            val newState = when (savedEvent) {
                "AllSystemsGreen" -> AllSystemsGreen
                "Initial" -> Initial
                "InitialConsentAccepted" -> InitialConsentAccepted
                "InitialConsentDenied" -> InitialConsentDenied
                "SystemPushDenied" -> SystemPushDenied
                "MarketingCampaignAccepted" -> MarketingCampaignAccepted
                "ConsentAcceptedFromSettings" -> ConsentAcceptedFromSettings
                "ConsentDeniedFromSettings" -> ConsentDeniedFromSettings
                "MarketingCampaignDenied" -> MarketingCampaignDenied
                else -> null
            }
            // A stored name outside this list maps to null and changes nothing.
            newState?.let { state ->
                pushPermissionStateProxy.stateLazy.update { state }
            }
        }

        // The collector lives as long as ioScope, and calling this method again adds a second
        // collector that saves the same states.
        pushPermissionStateProxy.stateFlow
            .onEach { state -> pushPreferences.saveConsentEvent(state) }
            .launchIn(ioScope)
    }
}
