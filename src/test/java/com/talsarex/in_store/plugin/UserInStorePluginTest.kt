/*
 * Registers the page's "isInStore" listener, dispatches in-store true and then false as native
 * events, and expects both to reach the page in that order.
 */
package com.talsarex.in_store.plugin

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

/** The in-store state found natively reaches the web page's "isInStore" listener. */
@RunWith(RobolectricTestRunner::class)
class UserInStorePluginTest {
    @Test
    fun inStoreStateIsSentAsText() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val page = WebPage.call(bridge, "UserInStorePlugin", "addListener", """{"eventName":"isInStore"}""")

        EventDispatcher.dispatch(NativeToWebEvent.UserIsInStoreEvent(true))
        EventDispatcher.dispatch(NativeToWebEvent.UserIsInStoreEvent(false))
        shadowOf(Looper.getMainLooper()).idle()

        // The flag is sent as the string "true" or "false", not as a JSON boolean. Each event
        // gives one resolved call.
        assertEquals(listOf("""{"isInStore":"true"}""", """{"isInStore":"false"}"""), page.resolved)
    }
}
