// Stand-in for the push SDK's push API (the real SDK is not served).
package com.zenvoto.push

import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.mobileengage.api.event.EventHandler

interface PushApi {
    fun setPushToken(pushToken: String, completionListener: CompletionListener?)

    fun clearPushToken()

    fun setNotificationEventHandler(notificationEventHandler: EventHandler)
}
