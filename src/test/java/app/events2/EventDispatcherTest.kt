package app.events2

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.main.ui.MainActivity
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6: an event dispatched natively reaches the web page's listener on the started Bridge. */
@RunWith(RobolectricTestRunner::class)
class EventDispatcherTest {

    @Test
    fun addToCartReachesTheRoutesPluginListenerOfTheBridge() {
        Host.installWebView()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val bridge = activity.webBridge.bridge!!

        // The page listens to "addToCart" of RoutesPlugin, as @capacitor/core's addListener does.
        val responses = mutableListOf<Pair<String, PluginResult?>>()
        val pageSide = object : MessageHandler(bridge, bridge.webView, null) {
            override fun sendResponseMessage(call: PluginCall, successResult: PluginResult?, errorResult: PluginResult?) {
                responses += call.callbackId to successResult
            }
        }
        val listener = PluginCall(pageSide, "RoutesPlugin", "listener-1", "addListener", JSObject().put("eventName", "addToCart"))
        bridge.getPlugin("RoutesPlugin").invoke("addListener", listener)
        assertEquals(emptyList<Any>(), responses)

        val sent = EventDispatcher.dispatch(NativeToWebEvent.AddToCart("4711"))
        // Before the main looper runs, the broadcast has not been delivered.
        assertEquals(emptyList<Any>(), responses)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.talsarex.native.event", (sent as android.content.Intent).action)
        assertEquals(1, responses.size)
        assertEquals("listener-1", responses[0].first)
        val data = JSObject(responses[0].second.toString())
        assertEquals("4711", data.getString("variantId"))
        assertNull(data.opt("productId"))
    }
}
