/*
 * Robolectric tests that dispatch tracking events and page views in the running app and read what
 * the page's DataLayerPlugin listeners receive. Tracker events arrive on triggerLink and page
 * views on triggerView. Each test launches the main activity and registers listeners on its
 * bridge. It then waits for a given number of answers and checks JSON fragments in them.
 */
package analytics.tracking

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.PageTrack
import com.talsarex.main.DouglasApplication
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl
import push.tracking.PushOpenEvent
import welrotia.SeldaRoAddedItemToCartEvent
import welrotia.SeldaRoInteractWithWishlistEvent
import welrotia.WishListInteraction

/** Tracked events and page views reach the web's data layer through the DataLayerPlugin. */
@RunWith(RobolectricTestRunner::class)
class DatalayerTrackingTest {
    private val component = ApplicationProvider.getApplicationContext<DouglasApplication>().generatedComponent() as ApplicationComponentImpl

    /**
     * Polls every 20 ms, idling the main looper each time, until count answers have arrived or 5
     * seconds have passed. It returns whatever arrived in either case, so a timeout shows up later
     * as a failing single() or a missing substring.
     */
    private fun WebPage.Answers.await(count: Int): List<String> {
        val deadline = System.currentTimeMillis() + 5_000
        while (resolved.size < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return resolved
    }

    @Test
    fun eventsAreSentAsLinkTriggersAndPageViewsAsViewTriggers() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val links = WebPage.call(bridge, "DataLayerPlugin", "addListener", """{"eventName":"triggerLink"}""")
        val views = WebPage.call(bridge, "DataLayerPlugin", "addListener", """{"eventName":"triggerView"}""")

        component.trackerProvider.get().dispatch(SeldaRoAddedItemToCartEvent("look-7", "123", "2"))
        val link = links.await(1).single()
        // Trace: the event ("look-7", "123", "2") becomes object button.addtocart.123 and position
        // P2, the position prefixed with P.
        assertTrue(link, link.contains("\"interaction_object\":\"button.addtocart.123\""))
        assertTrue(link, link.contains("\"interaction_position\":\"P2\""))
        assertTrue(link, link.contains("\"interaction_element\":\"Add to basket\""))

        component.datalayerTrackerProvider.get().trackPageView(PageTrack("start", "intro"))
        val view = views.await(1).single()
        // PageTrack("start", "intro") yields the page_id Homepage.Scanner.start; the second value
        // is not part of the checked id.
        assertTrue(view, view.contains("\"page_id\":\"Homepage.Scanner.start\""))
        // The page view adds nothing to triggerLink, so links still holds only the cart event.
        assertEquals(1, links.resolved.size)
    }

    @Test
    fun wishlistAndPushOpenRules() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val links = WebPage.call(bridge, "DataLayerPlugin", "addListener", """{"eventName":"triggerLink"}""")
        val tracker = component.trackerProvider.get()

        tracker.dispatch(SeldaRoInteractWithWishlistEvent(WishListInteraction.REMOVE, "9", "look-7"))
        // Answers accumulate over the whole test, so each later wait asks for one more answer and
        // reads the last one.
        val removed = links.await(1).last()
        assertTrue(removed, removed.contains("\"removefromwishlist_source\":\"userAdd\""))
        assertTrue(removed, removed.contains("\"interaction_element\":\"Icon-Remove-From-WishList\""))

        // A push whose url differs from the message's click url was opened through a button.
        tracker.dispatch(PushOpenEvent("push", "m1", "x", "https://a.example/b", true, "https://a.example/c"))
        val push = links.await(2).last()
        assertTrue(push, push.contains("\"push_trigger\":\"triggerCTAButton\""))
        assertTrue(push, push.contains("\"interaction_object\":\"notification\""))

        // With every field null and the flag false, push_type falls back to none.
        tracker.dispatch(PushOpenEvent(null, null, null, null, false, null))
        val unknown = links.await(3).last()
        assertTrue(unknown, unknown.contains("\"push_type\":\"none\""))
    }
}
