package zenvoto

import app.settings.AppPreferences
import app.zenvoto.UiLambda
import app.zenvoto.ZenvotoSetup
import push.ProvideZenvotoApplicationCodeUseCase

/** What a change of the push consent needs: the SDK set-up, where the consent is kept, the application code. */
class HandleZenvotoConsentChangeUseCase(
    val zenvotoInitializer: ZenvotoInitializer,
    val consentStore: AppPreferences,
    val applicationCodeProvider: ProvideZenvotoApplicationCodeUseCase,
    private val zenvotoSetup: ZenvotoSetup,
) {
    /** The SDK's answer to the new application code, handled by its merged callback (`UiLambda` kind 0). */
    fun onApplicationCodeChanged(consent: Boolean, error: Throwable?) {
        UiLambda(consent, zenvotoSetup, 0).invoke(error)
    }
}
