package push

import android.app.Application
import android.util.Log
import app.push.zenvoto.ZenvotoNotificationHelper
import zenvoto.ZenvotoWrapper

/**
 * Builds the push provider for the given application; applicationCode is the Zenvoto application
 * code from the app's configuration. After the SDK's set-up, [zenvotoWrapper] registers the app's
 * handlers of the SDK's events.
 */
class InitializePushProviderUseCase(
    application: Application,
    applicationCode: String,
    zenvotoWrapper: ZenvotoWrapper,
) {

    val pushProvider = PushProvider(
        beforeSetup = Runnable { Log.d(TAG, "Setting up the push SDK") },
        settings = PushProviderSettings(
            application,
            ProvideZenvotoApplicationCodeUseCase(applicationCode),
        ),
        afterSetup = Runnable {
            zenvotoWrapper.initializer.initialize()
            Log.d(TAG, "Push SDK set up")
        },
        notificationChannelCreator = ZenvotoNotificationHelper(application),
        pushRegistration = PushRegistration(),
    )

    companion object {
        private const val TAG = "InitializePushProvider"
    }
}
