package zenvoto

import app.settings.AppPreferences
import app.settings.DebugLog
import push.ProvideZenvotoApplicationCodeUseCase

/** What a change of the push consent needs: the SDK set-up, where the consent is kept, the application code. */
class HandleZenvotoConsentChangeUseCase(
    val zenvotoInitializer: ZenvotoInitializer,
    val consentStore: AppPreferences,
    val applicationCodeProvider: ProvideZenvotoApplicationCodeUseCase,
) {
    /** The SDK's answer to the new application code; an error is logged. */
    fun onApplicationCodeChanged(consent: Boolean, error: Throwable?) {
        if (error != null) {
            DebugLog.logErrorWithThrowable("HandleZenvotoConsentChangeUseCase", "application code change failed", error)
        }
    }
}
