// Stand-in for the push SDK's entry point (the real SDK is not served): setup keeps the config in a
// new component and hands that component to the SDK's dependency holder.
package pushsdk

import com.google.common.util.concurrent.a_2
import pushconfig.PushSdkConfig
import pushcore.PushSdkComponent

object PushSdk {

    @JvmStatic
    fun setup(config: PushSdkConfig) {
        a_2.set(PushSdkComponent(config))
    }
}
