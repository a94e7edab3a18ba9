/*
 * Checks the SylaRexPlugin in two halves. First, open starts SkinCareActivity with the startView
 * extra and the no-animation flag. Then listeners for sendResults and close each receive the
 * payload of a native event dispatched through EventDispatcher. The listeners must be registered
 * before the dispatch and the looper drained afterwards for the answers to arrive.
 */
package com.talsarex.main.plugins

import android.content.Intent
import android.os.Looper
import app.events2.EventDispatcher
import com.talsarex.hybrid.event.NativeToWebEvent
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page opens the skin analysis at the view it names; the analysis result and close reach the page. */
@RunWith(RobolectricTestRunner::class)
class SylaRexPluginTest {

    @Test
    fun openStartsTheSkinAnalysisAtItsStartView() {
        val activity = launchMainActivity().get()
        val bridge = activity.webBridge.bridge!!

        val open = WebPage.call(bridge, "SylaRexPlugin", "open", """{"startView":"results"}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, open.resolved.size)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.talsarex.skin_care.ui.SkinCareActivity", started.component!!.className)
        assertEquals("results", started.getStringExtra("startView"))
        // The mask isolates the no-animation bit, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, started.flags and Intent.FLAG_ACTIVITY_NO_ANIMATION)

        // Both listeners are registered before anything is dispatched, so each can receive exactly
        // one event.
        val results = WebPage.call(bridge, "SylaRexPlugin", "addListener", """{"eventName":"sendResults"}""")
        val close = WebPage.call(bridge, "SylaRexPlugin", "addListener", """{"eventName":"close"}""")
        // The result is passed as a JSON string and the close reason as a map; both reach the page
        // as JSON that contains those fields.
        EventDispatcher.dispatch(NativeToWebEvent.SylaRexResult("""{"skinType":"dry"}"""))
        EventDispatcher.dispatch(NativeToWebEvent.CloseSylaRex(mapOf("reason" to "back")))
        shadowOf(Looper.getMainLooper()).idle()
        // single() also proves each listener got exactly one event, so the result did not reach
        // the close listener or the other way round.
        assertTrue(results.resolved.single().contains("\"skinType\":\"dry\""))
        assertTrue(close.resolved.single().contains("\"reason\":\"back\""))
    }
}
