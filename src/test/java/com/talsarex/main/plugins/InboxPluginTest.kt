/*
 * Calls InboxPlugin.openInbox with a message id through the main screen's bridge. The main screen
 * must then start InboxActivity with the id as its messageId extra, and the call must resolve
 * once.
 */
package com.talsarex.main.plugins

import android.os.Looper
import com.talsarex.inbox.ui.InboxActivity
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page opens the inbox at one message through the main screen's navigation. */
@RunWith(RobolectricTestRunner::class)
class InboxPluginTest {
    @Test
    fun openInboxStartsTheInboxWithTheMessageId() {
        val activity = launchMainActivity().get()
        val answers = WebPage.call(activity.webBridge.bridge!!, "InboxPlugin", "openInbox", """{"messageId":"m-1"}""")
        shadowOf(Looper.getMainLooper()).idle()

        // Read from the activity's shadow rather than the application's, because the start goes
        // through the main screen.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InboxActivity::class.java.name, started.component!!.className)
        assertEquals("m-1", started.getStringExtra("messageId"))
        assertEquals(1, answers.resolved.size)
    }
}
