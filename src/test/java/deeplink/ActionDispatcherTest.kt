/*
 * Drives push handling end to end. A data message goes to the messaging service, which posts a
 * notification. The notification's content intent is then fired, and the app component's storages
 * are checked for the deep link and the open event. The second test calls the component's action
 * dispatcher directly with an event that has no URL and expects both storages to stay empty. Both
 * tests use the same application and take their providers from its generated component.
 */
package deeplink

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.talsarex.main.DouglasApplication
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.push.DouglasMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/** A tapped push reaches the event handler the app registered with the SDK at its start. */
@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as ApplicationComponentImpl
    /**
     * This is the shadowed notification manager, which lets the test read back what the service
     * posted.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun tappedPushOpensItsDeepLinkAndIsKeptForTracking() {
        val url = "https://www.shop.example/fr/fr/sale"
        // The data keys name the tap action, and its payload is a JSON string holding the url.
        Robolectric.buildService(DouglasMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender").setData(
                mapOf(
                    "ems.message_id" to "m-7",
                    "notification.title" to "Sale",
                    "ems.tap_actions.default_action.name" to "DeepLink",
                    "ems.tap_actions.default_action.payload" to "{\"url\":\"$url\"}",
                ),
            ).build(),
        )

        // single() also fails unless exactly one notification was posted. Sending its content
        // intent stands for the user's tap.
        notifications.allNotifications.single().contentIntent.send()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // No web page is up, so the link waits in the storage and the launcher (the tenant choice, which goes on
        // to the main screen) is started.
        assertEquals(url, component.deeplinkStorageProvider.get().loadDeeplink()!!.url)
        assertEquals(TenantSelectionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The open event records the action name as its trigger and the payload's url.
        val open = component.pushOpenEventStorageProvider.get().pushOpenEvent.value!!
        assertEquals("DeepLink", open.trigger)
        assertEquals(url, open.url)
    }

    @Test
    fun eventWithoutUrlOpensNothing() {
        // The action name Custom comes with a JSON object that has no url field, so neither
        // storage should get an entry.
        component.actionDispatcherProvider.get().handleEvent(app, "Custom", org.json.JSONObject("{\"a\":1}"))

        assertNull(component.deeplinkStorageProvider.get().loadDeeplink())
        assertNull(component.pushOpenEventStorageProvider.get().pushOpenEvent.value)
    }
}
