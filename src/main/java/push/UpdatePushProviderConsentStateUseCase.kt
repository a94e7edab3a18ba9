package push

import app.push.permission.StateHolder
import app.push.state.InitialConsentAccepted
import app.push.state.InitialConsentDenied

/** The push consent given in the consent layer goes to [pushConsentRepository]. */
class UpdatePushProviderConsentStateUseCase(val pushConsentRepository: PushConsentRepository)

class PushConsentRepository(stateHolder: StateHolder) {
    val consentState = ConsentState(stateHolder)
}

/** The user's push consent state (saved on each change by app.consent.ConsentStateSync). */
class ConsentState(private val stateHolder: StateHolder) {
    fun update(isPushGranted: Boolean) {
        stateHolder.stateLazy.value = if (isPushGranted) InitialConsentAccepted else InitialConsentDenied
    }
}
