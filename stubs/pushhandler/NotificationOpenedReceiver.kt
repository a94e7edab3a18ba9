// Stand-in for the push SDK's receiver of notification taps (the real SDK is not served): hands the
// tapped message's default action (its name and JSON payload) to the app's notification event handler.
package pushhandler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.common.util.concurrent.a_2
import org.json.JSONObject
import pushcore.PushSdkComponent

class NotificationOpenedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val name = intent.getStringExtra(EXTRA_NAME) ?: return
        val payload = intent.getStringExtra(EXTRA_PAYLOAD)?.let { JSONObject(it) }
        (a_2.A() as PushSdkComponent).pushService.notificationEventHandler?.handleEvent(context, name, payload)
    }

    companion object {
        const val EXTRA_MESSAGE_ID = "message_id"
        const val EXTRA_NAME = "name"
        const val EXTRA_PAYLOAD = "payload"
    }
}
