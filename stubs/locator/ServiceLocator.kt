// Stand-in for the push SDK's dependency container accessor (the real SDK is not served): hands back
// the component of the last set-up, kept by the SDK's dependency holder.
package locator

import com.google.common.util.concurrent.a_2

object ServiceLocator {
    /** The SDK's component; throws while the SDK is not set up. */
    @JvmStatic
    fun get(): Any = a_2.A()
}
