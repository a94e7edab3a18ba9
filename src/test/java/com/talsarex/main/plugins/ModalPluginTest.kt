/*
 * Launches the main activity and checks that the modal plugin's show and close calls switch the
 * bottom navigation between GONE and VISIBLE, and that each call resolves once.
 */
package com.talsarex.main.plugins

import android.os.Looper
import android.view.View
import com.pictime.nocibe.R
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** While the web app shows a modal, the main screen's bottom navigation is hidden. */
@RunWith(RobolectricTestRunner::class)
class ModalPluginTest {
    @Test
    fun showHidesTheBottomNavigationAndCloseBringsItBack() {
        val activity = launchMainActivity().get()
        val bridge = activity.webBridge.bridge!!
        val bottomNavigation = activity.findViewById<View>(R.id.bottomNavigation)!!
        val mainLooper = shadowOf(Looper.getMainLooper())
        // Baseline: the navigation starts out visible, so the GONE seen later is caused by show.
        assertEquals(View.VISIBLE, bottomNavigation.visibility)

        val show = WebPage.call(bridge, "ModalPlugin", "show")
        // Drains the main looper before checking, so any visibility change queued there has run.
        mainLooper.idle()
        assertEquals(View.GONE, bottomNavigation.visibility)

        val close = WebPage.call(bridge, "ModalPlugin", "close")
        mainLooper.idle()
        assertEquals(View.VISIBLE, bottomNavigation.visibility)
        // Each call is checked to resolve exactly once, after both visibility checks.
        assertEquals(1, show.resolved.size)
        assertEquals(1, close.resolved.size)
    }
}
