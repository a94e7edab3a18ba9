// Stand-in for the push SDK's push service (the real SDK is not served): keeps the push token it is
// given in the SDK's preferences and hands it to whoever asked for it, at once when one is stored or
// when the next one is set; keeps the app's handler of notification events.
package pushcore

import android.content.SharedPreferences
import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.mobileengage.api.event.EventHandler
import com.zenvoto.push.PushApi

class PushService(private val storage: SharedPreferences) : PushApi {

    private val tokenListeners = mutableListOf<(String) -> Unit>()

    @Volatile
    var notificationEventHandler: EventHandler? = null
        private set

    val pushToken: String?
        get() = storage.getString(KEY_PUSH_TOKEN, null)

    fun setPushToken(token: String) {
        storage.edit().putString(KEY_PUSH_TOKEN, token).commit()
        val listeners = synchronized(tokenListeners) { tokenListeners.toList() }
        listeners.forEach { it(token) }
    }

    override fun setPushToken(pushToken: String, completionListener: CompletionListener?) {
        setPushToken(pushToken)
        completionListener?.onCompleted(null)
    }

    override fun clearPushToken() {
        storage.edit().remove(KEY_PUSH_TOKEN).commit()
    }

    override fun setNotificationEventHandler(notificationEventHandler: EventHandler) {
        this.notificationEventHandler = notificationEventHandler
    }

    fun requestPushToken(listener: (String) -> Unit) {
        synchronized(tokenListeners) { tokenListeners.add(listener) }
        pushToken?.let(listener)
    }

    private companion object {
        const val KEY_PUSH_TOKEN = "push_token"
    }
}
