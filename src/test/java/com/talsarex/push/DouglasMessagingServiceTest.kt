/*
 * Tests that the messaging service passes a new token on to the push registration held by the
 * application. It also tests that only messages tagged for the push SDK become system
 * notifications. The service is created once for each test instance, and shown notifications are
 * read from the shadow of the notification manager.
 */
package com.talsarex.push

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.talsarex.main.DouglasApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The messaging service hands a new token and each message to the push SDK. */
@RunWith(RobolectricTestRunner::class)
class DouglasMessagingServiceTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val service = Robolectric.buildService(DouglasMessagingService::class.java).create().get()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun newTokenReachesThePushRegistration() {
        service.onNewToken("fcm-token-1")

        assertEquals("fcm-token-1", app.initializePushProviderUseCase.pushProvider.pushRegistration.pushToken)
    }

    @Test
    fun sdkMessageIsShownOnItsChannelAndOtherMessagesAreNot() {
        // Only the first message carries the ems.message_id key. The test shows that it alone
        // becomes a notification, so the count is one.
        service.onMessageReceived(message("ems.message_id" to "m-1", "notification.title" to "Sale", "notification.body" to "Today only"))
        service.onMessageReceived(message("other" to "x"))

        val shown = notifications.allNotifications
        assertEquals(1, shown.size)
        assertEquals("com.zenvoto.default", shown[0].channelId)
        assertEquals("Sale", shown[0].extras.getString("android.title"))
    }

    /**
     * Builds a data-only message from the pairs, so title and body travel as notification.* data
     * keys rather than as a notification payload.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender").setMessageId("id").setData(mapOf(*data)).build()
}
