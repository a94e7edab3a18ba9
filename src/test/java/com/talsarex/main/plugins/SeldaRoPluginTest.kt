/*
 * Checks the SeldaRoPlugin's show call against a one-second window. The first call starts
 * SeldaRoActivity with the variant, and its backButtonData arrives as the persistedRestorationData
 * extra. A call 500 ms later starts nothing and gets no resolve. A call 1100 ms after the first
 * one starts the screen again. The main looper's idleFor advances the clock, so the three calls
 * must run in this order.
 */
package com.talsarex.main.plugins

import android.os.Looper
import android.os.SystemClock
import host.WebPage
import host.launchMainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page opens the beauty mirror; calls within a second of the last one are ignored. */
@RunWith(RobolectricTestRunner::class)
class SeldaRoPluginTest {
    @Test
    fun showOpensTheBeautyMirrorOncePerSecond() {
        val activity = launchMainActivity().get()
        val bridge = activity.webBridge.bridge!!
        // Fixes the clock at 10 000 ms so the window is measured from a known point.
        SystemClock.setCurrentTimeMillis(10_000)

        val first = WebPage.call(bridge, "SeldaRoPlugin", "show", """{"variantId":"v1","backButtonData":"state"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.talsarex.seldaro.ui.SeldaRoActivity", started.component!!.className)
        assertEquals("v1", started.getStringExtra("variantId"))
        assertEquals("state", started.getStringExtra("persistedRestorationData"))
        assertEquals(1, first.resolved.size)

        // Moves time on by 500 ms, which is still inside the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val second = WebPage.call(bridge, "SeldaRoPlugin", "show", """{"variantId":"v2"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        // The ignored call produces no resolve.
        assertEquals(0, second.resolved.size)

        // Another 600 ms makes 1100 ms since the first call, past the one-second window, so v3
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        WebPage.call(bridge, "SeldaRoPlugin", "show", """{"variantId":"v3"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("v3", shadowOf(activity).nextStartedActivity.getStringExtra("variantId"))
    }
}
