// Stand-in for the push SDK's feature registry (the real SDK is not served): contacts and push go
// through the SDK's mobile part when an application code was set up, recommendations when a merchant
// id was.
package featureflags

import com.google.common.util.concurrent.a_2
import endpoint.Endpoint
import pushcore.PushSdkComponent

object FeatureFlags {
    @JvmStatic
    fun isEnabled(feature: Endpoint): Boolean {
        val config = (a_2.A() as PushSdkComponent).config
        return when (feature) {
            Endpoint.MOBILE_ENGAGE -> config.applicationCode != null
            Endpoint.PREDICT -> config.merchantId != null
        }
    }
}
