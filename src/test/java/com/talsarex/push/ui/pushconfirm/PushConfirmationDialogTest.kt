/*
 * Tests the push confirmation dialog fragment over the launched main activity. The page first
 * registers an onPushPermission listener through the bridge. Each button press is then checked
 * against the push permission state machine from the application component and against the events
 * the page received. Back is pressed before any button to show that the dialog stays up.
 */
package com.talsarex.push.ui.pushconfirm

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.talsarex.main.DouglasApplication
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permissionevents.PermissionEventDenied
import permissionevents.PermissionEventGranted
import push.permission.ApplicationComponentImpl

/** The push opt-in dialog over the main screen; its buttons set the push permission state and tell the web page. */
@RunWith(RobolectricTestRunner::class)
class PushConfirmationDialogTest {
    @Test
    fun denyAndAllowReachTheStateAndTheWebPageWhileBackKeepsTheDialog() {
        val activity = launchMainActivity().get()
        val stateMachine = ((activity.application as DouglasApplication).generatedComponent() as ApplicationComponentImpl)
            .pushPermissionStateMachineProvider.get()
        val page = WebPage.call(activity.webBridge.bridge!!, "ConsentPlugin", "addListener", """{"eventName":"onPushPermission"}""")

        // Each call adds a new fragment under the same tag and idles the main looper so that the
        // dialog exists before it is read.
        fun show(): AlertDialog {
            val fragment = PushConfirmationDialogFragment()
            fragment.show(activity.supportFragmentManager, "push_confirmation")
            shadowOf(Looper.getMainLooper()).idle()
            return fragment.dialog as AlertDialog
        }

        val first = show()
        first.onBackPressed()
        assertTrue(first.isShowing)
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PermissionEventDenied, stateMachine.state.value)

        show().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PermissionEventGranted, stateMachine.state.value)

        // Back sends nothing, so the page gets only the two button events in press order: denied,
        // then granted.
        assertEquals(2, page.resolved.size)
        assertTrue(page.resolved[0], page.resolved[0].contains("\"hasGivenPermission\":false"))
        assertTrue(page.resolved[1], page.resolved[1].contains("\"hasGivenPermission\":true"))
    }
}
