/*
 * Sends messages to "ToastPlugin" as the web page does. The first test checks that only valid text
 * and a lowercase type are stored in the plugin's webMessageToShow, and that rejections use the
 * plugin's error constants. The second test records every snackbar added to the main screen's
 * coordinator layout. It checks that a stored message shows once, that delivering it again or
 * delivering null shows nothing, and that an empty text is rejected.
 */
package com.talsarex.hybrid.plugins

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.debug.MainActivityResultHandler
import com.google.android.material.snackbar.Snackbar
import com.pictime.nocibe.R
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import plugins.MessageType

/** The web page asks for a native message through "ToastPlugin". */
@RunWith(RobolectricTestRunner::class)
class SnackbarPluginTest {

    @Test
    fun showOffersAValidMessageToTheScreenAndRejectsAnInvalidOne() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val plugin = bridge.getPlugin("ToastPlugin").instance as SnackbarPlugin

        val shown = WebPage.call(bridge, "ToastPlugin", "show", """{"messageText":"Added to cart","messageType":"success"}""")
        // The type is matched by case: "Success" is rejected, while "success" above is accepted.
        val wrongType = WebPage.call(bridge, "ToastPlugin", "show", """{"messageText":"Oops","messageType":"Success"}""")

        // A bare resolve() sends no result, so the page only sees that nothing was rejected.
        assertTrue(shown.rejected.toString(), shown.rejected.isEmpty())
        // The accepted message waits in webMessageToShow. The main screen is what turns it into a
        // snackbar.
        val message = plugin.webMessageToShow.value!!
        assertEquals("Added to cart", message.message)
        assertEquals(MessageType.SUCCESS, message.type)
        assertTrue(wrongType.rejected.single(), wrongType.rejected.single().contains(SnackbarPlugin.INVALID_MESSAGE_TYPE_ERROR))
        // The rejected call leaves the shown message in place.
        assertEquals(message, plugin.webMessageToShow.value)
    }

    @Test
    fun aMessageShowsOnceAsASnackbarOnTheMainScreen() {
        val activity = launchMainActivity().get()
        val bridge = activity.webBridge.bridge!!
        val plugin = bridge.getPlugin("ToastPlugin").instance as SnackbarPlugin
        val coordinator = activity.findViewById<ViewGroup>(R.id.coordinatorLayout)!!
        val shown = mutableListOf<String>()
        // Each snackbar layout added to the coordinator adds its text once, so the list counts how
        // many times a message was shown.
        coordinator.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (child is Snackbar.SnackbarLayout) shown += child.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString()
            }
            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
        val mainLooper = shadowOf(Looper.getMainLooper())

        WebPage.call(bridge, "ToastPlugin", "show", """{"messageText":"Added to cart","messageType":"success"}""")
        mainLooper.idle()
        assertEquals(listOf("Added to cart"), shown)

        // The same message delivered again (as to a new observer) is not shown a second time.
        MainActivityResultHandler(activity, 0).invoke(plugin.webMessageToShow.value)
        mainLooper.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Added to cart"), shown)

        // An empty text is rejected and shows nothing; no message at all shows nothing either.
        val empty = WebPage.call(bridge, "ToastPlugin", "show", """{"messageText":"","messageType":"error"}""")
        // Passing null stands for an observer that receives no message.
        MainActivityResultHandler(activity, 0).invoke(null)
        mainLooper.idleFor(Duration.ofSeconds(1))
        // The empty text fails with the invalid-message error, which differs from the invalid-type
        // error above.
        assertTrue(empty.rejected.single(), empty.rejected.single().contains(SnackbarPlugin.INVALID_MESSAGE_ERROR))
        assertEquals(listOf("Added to cart"), shown)
    }
}
