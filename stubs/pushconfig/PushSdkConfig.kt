// Stand-in for the push SDK's set-up configuration (the real SDK is not served): keeps the values it is built with.
package pushconfig

import android.app.Application

class PushSdkConfig(
    val application: Application,
    val applicationCode: String?,
    val merchantId: String?,
    val experimentalFeatures: List<Any>,
    val automaticPushTokenSendingEnabled: Boolean,
    val sharedPackageNames: List<String>?,
    val sharedSecret: String?,
    val verboseConsoleLoggingEnabled: Boolean,
)
