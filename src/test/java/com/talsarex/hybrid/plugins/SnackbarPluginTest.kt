package com.talsarex.hybrid.plugins

import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import plugins.MessageType

/** Job 14: the web page asks for a native message through "ToastPlugin". */
@RunWith(RobolectricTestRunner::class)
class SnackbarPluginTest {

    @Test
    fun showOffersAValidMessageToTheScreenAndRejectsAnInvalidOne() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val plugin = bridge.getPlugin("ToastPlugin").instance as SnackbarPlugin

        val shown = WebPage.call(bridge, "ToastPlugin", "show", """{"messageText":"Added to cart","messageType":"success"}""")
        val wrongType = WebPage.call(bridge, "ToastPlugin", "show", """{"messageText":"Oops","messageType":"Success"}""")

        // A bare resolve() sends no result, so the page only sees that nothing was rejected.
        assertTrue(shown.rejected.toString(), shown.rejected.isEmpty())
        val message = plugin.webMessageToShow.value!!
        assertEquals("Added to cart", message.message)
        assertEquals(MessageType.SUCCESS, message.type)
        assertTrue(wrongType.rejected.single(), wrongType.rejected.single().contains(SnackbarPlugin.INVALID_MESSAGE_TYPE_ERROR))
        // The rejected call leaves the shown message in place.
        assertEquals(message, plugin.webMessageToShow.value)
    }
}
