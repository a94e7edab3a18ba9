/*
 * Registers two listeners on DataLayerPlugin through the web bridge, fires native events through
 * the process-wide EventDispatcher, and checks that each listener got exactly one JSON payload.
 * The assertions run only after the main looper is idled, so any delivery queued on it has run by
 * then.
 */
package com.talsarex.tracking.datalayer.plugins

import android.os.Looper
import app.events2.EventDispatcher
import com.talsarex.hybrid.event.NativeToWebEvent
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Native tracking events reach the web page's tag layer through DataLayerPlugin. */
@RunWith(RobolectricTestRunner::class)
class DataLayerPluginTest {
    @Test
    fun triggerEventsAndClearViewReachTheirListeners() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        // Both listeners are registered before anything is dispatched, so each event finds its
        // listener already waiting.
        val views = WebPage.call(bridge, "DataLayerPlugin", "addListener", """{"eventName":"triggerView"}""")
        val clears = WebPage.call(bridge, "DataLayerPlugin", "addListener", """{"eventName":"clearView"}""")

        EventDispatcher.dispatch(NativeToWebEvent.DataLayerEvent.TriggerView(mapOf("page_type" to "scanner")))
        // A feature-close event arrives on the clearView listener, with its flag serialised as the
        // payload's only field.
        EventDispatcher.dispatch(NativeToWebEvent.NotifyFeatureCloseEvent(expectingWebNavigation = true))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("""{"page_type":"scanner"}"""), views.resolved)
        assertEquals(listOf("""{"expectingWebNavigation":true}"""), clears.resolved)
    }
}
