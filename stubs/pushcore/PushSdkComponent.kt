// Stand-in for the push SDK's set-up component (the real SDK is not served): keeps the config it was
// set up with and the SDK's client and push services, which store their values in the application's
// preferences.
package pushcore

import android.content.Context
import pushconfig.PushSdkConfig

class PushSdkComponent(val config: PushSdkConfig) {

    private val storage =
        config.application.getSharedPreferences("push_sdk_storage", Context.MODE_PRIVATE)

    val clientService = ClientService(storage)

    val pushService = PushService(storage)
}
