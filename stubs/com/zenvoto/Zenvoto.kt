// Stand-in for the push SDK's entry object (the real SDK is not served): hands out its APIs.
package com.zenvoto

import com.google.common.util.concurrent.b_2
import com.zenvoto.push.PushApi

object Zenvoto {
    val push: PushApi
        get() = b_2.H()
}
