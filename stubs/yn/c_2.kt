// Stand-in for the push SDK's request model factory under its short name (the real SDK is not served):
// makes the device-info request of the push project [applicationCode] from this device's values.
package yn

import android.content.Context
import android.os.Build
import pushcore.RequestModel
import java.util.Locale
import java.util.TimeZone

class c_2(private val context: Context, private val applicationCode: String?) {
    /** The device-info request; fails with IllegalArgumentException while there is no application code. */
    fun e(): RequestModel {
        require(!applicationCode.isNullOrBlank()) { "Application code must not be null or blank" }
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return RequestModel(
            "apps/$applicationCode/client",
            mapOf(
                "platform" to "android",
                "applicationVersion" to info.versionName,
                "deviceModel" to Build.MODEL,
                "osVersion" to Build.VERSION.RELEASE,
                "language" to Locale.getDefault().toLanguageTag(),
                "timezone" to TimeZone.getDefault().id,
            ),
        )
    }
}
