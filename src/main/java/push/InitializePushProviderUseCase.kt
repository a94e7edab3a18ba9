package push

import android.app.Application
import android.util.Log
import app.push.zenvoto.ZenvotoNotificationHelper

/**
 * Builds the push provider for the given application; applicationCode is the Zenvoto application
 * code from the app's configuration.
 */
class InitializePushProviderUseCase(
    application: Application,
    applicationCode: String,
) {

    val pushProvider = PushProvider(
        beforeSetup = Runnable { Log.d(TAG, "Setting up the push SDK") },
        settings = PushProviderSettings(
            application,
            ProvideZenvotoApplicationCodeUseCase(applicationCode),
        ),
        afterSetup = Runnable { Log.d(TAG, "Push SDK set up") },
        notificationChannelCreator = ZenvotoNotificationHelper(application),
        pushRegistration = PushRegistration(),
    )

    companion object {
        private const val TAG = "InitializePushProvider"
    }
}
