/*
 * Launches the main screen and sends a cart count of 3 from the web side through "CartPlugin". It
 * then checks that the bottom navigation's cart item shows a badge numbered 3.
 */
package com.talsarex.hybrid.cart

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pictime.nocibe.R
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web app's cart count shows as the cart tab's badge. */
@RunWith(RobolectricTestRunner::class)
class CartPluginTest {
    @Test
    fun cartCountShowsOnTheCartTab() {
        val activity = launchMainActivity().get()

        WebPage.call(activity.webBridge.bridge!!, "CartPlugin", "updateCartCount", """{"count":3}""")
        // Draining the main looper runs any posted UI work before the badge is read. A null badge
        // fails the equality check.
        shadowOf(Looper.getMainLooper()).idle()

        val badge = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.getBadge(R.id.action_cart)
        assertEquals(3, badge?.number)
    }
}
