// Stand-in for the push SDK's helper class under the name its log entries use (the real SDK is not
// served): hands back the component of the last set-up, kept by the SDK's dependency holder.
package util

import com.google.common.util.concurrent.a_2

object ArrayUtils {
    /** The SDK's component; throws while the SDK is not set up. */
    @JvmStatic
    fun container(): Any = a_2.A()
}
