// Stand-in for the push SDK's API accessors under their short name (the real SDK is not served; this
// is not the library class the package name suggests): hand out the APIs of the SDK set up last.
package com.google.common.util.concurrent

import com.zenvoto.mobileengage.MobileEngageApi
import com.zenvoto.push.PushApi
import pushcore.PushSdkComponent

object b_2 {

    /** The push API. */
    @JvmStatic
    fun H(): PushApi = (a_2.A() as PushSdkComponent).pushService

    /** The contact API. */
    @JvmStatic
    fun C(): MobileEngageApi = (a_2.A() as PushSdkComponent).contactService
}
