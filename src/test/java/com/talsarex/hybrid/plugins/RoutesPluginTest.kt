/*
 * Drives "RoutesPlugin" the way the web page does. A known route selects its bottom-navigation
 * tab, an unknown one is rejected, and a native detail-page event reaches the page's listener with
 * its id unchanged. Calling exitApp finishes the main activity.
 */
package com.talsarex.hybrid.plugins

import android.os.Looper
import app.events2.EventDispatcher
import com.talsarex.hybrid.event.NativeToWebEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pictime.nocibe.R
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web route selects the bottom-nav tab; exitApp closes the screen. */
@RunWith(RobolectricTestRunner::class)
class RoutesPluginTest {
    @Test
    fun webRouteSelectsTheTab() {
        val activity = launchMainActivity().get()

        val page = WebPage.call(activity.webBridge.bridge!!, "RoutesPlugin", "updateRoute", """{"route":"cart"}""")
        shadowOf(Looper.getMainLooper()).idle()

        // One resolved call shows the plugin accepted the "cart" route.
        assertEquals(1, page.resolved.size)
        assertEquals(R.id.action_cart, activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId)
    }

    @Test
    fun unknownRouteIsRejected() {
        val activity = launchMainActivity().get()

        // No looper drain comes before this check, so the rejection must already be recorded when
        // the call returns.
        val page = WebPage.call(activity.webBridge.bridge!!, "RoutesPlugin", "updateRoute", """{"route":"nowhere"}""")

        assertEquals(1, page.rejected.size)
    }

    @Test
    fun aDetailPageReachesTheWebWithItsIdIntact() {
        val activity = launchMainActivity().get()
        val page = WebPage.call(activity.webBridge.bridge!!, "RoutesPlugin", "addListener", """{"eventName":"toDetailPage"}""")

        // The id holds an apostrophe, a comma and braces. The assertion expects them verbatim in
        // the event's JSON, so quoting or escaping that altered them would fail.
        EventDispatcher.dispatch(NativeToWebEvent.OpenDetailPage("it's, {1}"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, page.resolved.size)
        assertTrue(page.resolved[0], page.resolved[0].contains(""""variantId":"it's, {1}""""))
    }

    @Test
    fun exitAppFinishesTheScreen() {
        val activity = launchMainActivity().get()

        // exitApp is called with no data.
        WebPage.call(activity.webBridge.bridge!!, "RoutesPlugin", "exitApp")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }
}
