package app.events2

import android.content.Intent
import android.os.Looper
import com.talsarex.hybrid.event.NativeToWebEvent
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An event dispatched natively reaches the web page's listener on the started Bridge. */
@RunWith(RobolectricTestRunner::class)
class EventDispatcherTest {
    @Test
    fun addToCartReachesTheRoutesPluginListenerOfTheBridge() {
        val activity = launchMainActivity().get()
        // The page listens to "addToCart" of RoutesPlugin, as @capacitor/core's addListener does.
        val page = WebPage.call(activity.webBridge.bridge!!, "RoutesPlugin", "addListener", """{"eventName":"addToCart"}""")

        val sent = EventDispatcher.dispatch(NativeToWebEvent.AddToCart("4711"))
        // Before the main looper runs, the broadcast has not been delivered.
        assertTrue(page.resolved.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.talsarex.native.event", (sent as Intent).action)
        assertEquals(1, page.resolved.size)
        assertTrue(page.resolved[0], page.resolved[0].contains("\"variantId\":\"4711\""))
    }
}
