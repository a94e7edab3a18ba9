// Stand-in for the push SDK's handler of Firebase messages (the real SDK is not served): a message of
// the SDK (it carries "ems.message_id") is shown as a notification on its channel, titled and worded
// from its data; tapping it hands the message's default tap action to the SDK's notification event
// handler (NotificationOpenedReceiver). Other messages are left to the app.
package pushhandler

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage

object PushMessageHandler {

    /** Returns whether the message was the SDK's, and so shown. */
    @JvmStatic
    fun handleMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        val messageId = data["ems.message_id"] ?: return false
        val tap = Intent(context, NotificationOpenedReceiver::class.java)
            .putExtra(NotificationOpenedReceiver.EXTRA_MESSAGE_ID, messageId)
            .putExtra(NotificationOpenedReceiver.EXTRA_NAME, data["ems.tap_actions.default_action.name"])
            .putExtra(NotificationOpenedReceiver.EXTRA_PAYLOAD, data["ems.tap_actions.default_action.payload"])
        val notificationId = (data["ems.notification_method.collapse_key"] ?: messageId).hashCode()
        val notification = NotificationCompat.Builder(context, data["notification.channel_id"] ?: "com.zenvoto.default")
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(data["notification.title"])
            .setContentText(data["notification.body"])
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getBroadcast(
                    context, notificationId, tap,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, notification)
        return true
    }
}
