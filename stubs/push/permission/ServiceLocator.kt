// Stand-in for the push SDK's dependency container accessor as its Kotlin API proxies name it (the
// real SDK is not served; the package is the one they import): hands back the component of the last
// set-up, kept by the SDK's dependency holder.
package push.permission

import com.google.common.util.concurrent.a_2

object ServiceLocator {
    /** The SDK's component; throws while the SDK is not set up. */
    fun component(): Any = a_2.A()
}
