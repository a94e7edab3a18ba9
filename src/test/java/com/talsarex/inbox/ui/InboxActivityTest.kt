/*
 * Writes three inbox messages into the push SDK's storage and enables swipe-to-delete. It then
 * drives the inbox screen through its Compose semantics: listing, opening a message, running its
 * action, going back and swiping one message away. After each step it polls the SDK's stored tags
 * and the app's unread count. The helpers find nodes by test tag or text under the activity's
 * Compose root. settleUntil drains the main looper until a condition holds and throws after five
 * seconds.
 */
package com.talsarex.inbox.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.talsarex.main.DouglasApplication
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl
import java.time.Duration

/** The inbox lists the SDK's messages, opens one, marks them, runs an action and deletes one by swipe. */
@RunWith(RobolectricTestRunner::class)
class InboxActivityTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as ApplicationComponentImpl
    /**
     * The tests write messages into this storage before the activity starts and later read the
     * tags the inbox wrote back.
     */
    private val sdkStorage = app.getSharedPreferences("push_sdk_storage", Context.MODE_PRIVATE)
    /**
     * This URL goes into the first message's action payload and must come back out of the
     * deep-link storage.
     */
    private val url = "https://www.shop.example/fr/fr/sale"

    @Test
    fun listsTheReadableMessagesOpensOneRunsItsActionAndDeletesBySwipe() {
        storeMessages()
        // Swipe deletion depends on this flag, so it is set before the activity is built.
        component.appPreferencesProvider.get().let { it.prefs.edit().putBoolean(it.keys.shouldEnableSwipeDeleteInboxScreen, true).commit() }
        val activity = Robolectric.buildActivity(InboxActivity::class.java, Intent(app, InboxActivity::class.java)).setup().get()

        settleUntil { texts(activity).contains("Spring sale") }
        // The message with a malformed URL action is left out.
        assertTrue(texts(activity).containsAll(listOf("Spring sale", "New arrivals")))
        // The third message's action has a URL that can't be parsed, so the whole message is
        // absent from the list.
        assertTrue("Broken" !in texts(activity))
        // Both shown messages are marked seen in the SDK; neither is opened yet.
        settleUntil { tags("m-1").contains("seen") && tags("m-2").contains("seen") }
        // Only the two shown messages count as unread, so the unread count is 2.
        settleUntil { component.unreadInboxMessagesProvider.get().count.value == 2 }

        click(activity, "inbox_message_m-1")
        settleUntil { texts(activity).contains("Up to 50% off") }
        assertTrue(texts(activity).contains("Shop now"))
        settleUntil { tags("m-1").contains("opened") }
        // Opening m-1 tags it "opened" and lowers the unread count from 2 to 1.
        settleUntil { component.unreadInboxMessagesProvider.get().count.value == 1 }

        // Its app-event action opens the URL of its payload; no web page is up, so it waits in the storage.
        nodes(activity).single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Shop now" }
            .let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // With no web page to take the link, the action's payload URL is kept in the deep-link
        // storage.
        assertEquals(url, component.deeplinkStorageProvider.get().loadDeeplink()!!.url)

        // Back to the list; swiping the other message to the start deletes it.
        click(activity, "inbox_screen_back_button")
        settleUntil { texts(activity).contains("New arrivals") }
        swipeLeft(activity, "inbox_message_m-2")
        settleUntil { tags("m-2").contains("deleted") && "New arrivals" !in texts(activity) }
        // The deleted message no longer counts, which takes the unread count to 0.
        settleUntil { component.unreadInboxMessagesProvider.get().count.value == 0 }
    }

    /** The messages as the SDK's server sends them, kept in the SDK's storage; the third can't be read. */
    private fun storeMessages() {
        // commit() writes before the activity reads the storage. The "$url" in the JSON is
        // replaced by the url field.
        sdkStorage.edit().putString(
            "inbox_messages",
            """[
              {"id":"m-1","campaignId":"c-1","title":"Spring sale","body":"Up to 50% off","receivedAt":1710000000,
               "properties":{"legalText":"While stocks last"},
               "actions":[{"id":"a-1","title":"Shop now","type":"MEAppEvent","name":"DeepLink","payload":{"url":"$url"}}]},
              {"id":"m-2","campaignId":"c-2","title":"New arrivals","body":"See what is new","receivedAt":1710000100},
              {"id":"m-3","campaignId":"c-3","title":"Broken","body":"x","receivedAt":1710000200,
               "actions":[{"id":"a-3","title":"Open","type":"OpenExternalUrl","url":"not a url"}]}
            ]""",
        ).commit()
    }

    /**
     * Returns one message's stored tags, or an empty list if it has none. single throws if the id
     * is missing or appears twice.
     */
    private fun tags(id: String): List<String> {
        val messages = JSONArray(sdkStorage.getString("inbox_messages", "[]"))
        val message = (0 until messages.length()).map { messages.getJSONObject(it) }.single { it.getString("id") == id }
        val tags = message.optJSONArray("tags") ?: return emptyList()
        return List(tags.length()) { tags.getString(it) }
    }

    private fun nodes(activity: InboxActivity): List<SemanticsNode> {
        // The Compose root is taken as the first child of the content view's first child. A
        // different view layout makes these casts throw.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun subtree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::subtree)
        return subtree(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(activity: InboxActivity) = nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * The tag must match exactly one node, and that node must have an OnClick action, or this
     * throws.
     */
    private fun click(activity: InboxActivity, tag: String) {
        nodes(activity).single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Swipes toward the start. The gesture goes down 5 px inside the row's right edge at its
     * vertical centre, makes ten moves of 8% of the row width 10 ms apart, and lifts 80% of the
     * width to the left. For a 400 px wide row, it moves 32 px per step and lifts 320 px left of
     * where it began.
     */
    private fun swipeLeft(activity: InboxActivity, tag: String) {
        val node = nodes(activity).single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val bounds = node.boundsInRoot
        val y = bounds.center.y
        // Every event uses this time as its down time, so the three actions form one gesture.
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, at: Long) {
            val event = MotionEvent.obtain(start, start + at, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, bounds.right - 5f, 0)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, bounds.right - 5f - step * bounds.width * 0.08f, step * 10L)
        send(MotionEvent.ACTION_UP, bounds.right - 5f - bounds.width * 0.8f, 110)
    }

    /** Runs the main looper, frames included, until [done] holds or five seconds have passed. */
    private fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
        // A wait that never settles fails the test here and does not let it go on with stale
        // state.
        throw AssertionError("not settled")
    }

}
