// Stand-in for the fraud SDK's configuration (the real SDK is not served): keeps what is set.
package fortersetup

import com.aldabex.mobile.fortersdk.j0_2

/** Configuration for site [siteId] on the device [mobileId]. */
class SdkConfiguration(val siteId: String, val mobileId: String) {
    var accountId: String? = null
    var userAgent: String? = null

    /** The SDK settings of this configuration. */
    val settings: j0_2 = j0_2()

    /** The settings, as the SDK's network code names them. */
    val g: j0_2 get() = settings
}
