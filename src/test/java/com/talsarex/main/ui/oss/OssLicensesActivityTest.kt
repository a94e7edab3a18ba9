/*
 * Builds the licence screen and waits up to 10 s until a row starting with Adjust SDK appears. It
 * then checks the title, one full row, and one row matched by its start and end, and clicks
 * navigate-up to close the screen.
 */
package com.talsarex.main.ui.oss

import android.os.Looper
import host.Screen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The licence screen lists the app's libraries with their licences; navigate-up closes it. */
@RunWith(RobolectricTestRunner::class)
class OssLicensesActivityTest {
    @Test
    fun listsTheLibrariesAndClosesOnNavigateUp() {
        val activity = Robolectric.buildActivity(OssLicensesActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // The list fills only after setup, so this loops until the Adjust SDK row shows or 10 s
        // have passed.
        while (Screen.texts(activity).none { it.startsWith("Adjust SDK") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val texts = Screen.texts(activity)
        // Each row: name, version, developer and licence, in alphabetical order.
        assertTrue(texts.toString(), "Open source" in texts)
        assertTrue(texts.toString(), "Adjust SDK 5.0.1 Adjust MIT License" in texts)
        // Matched only by its start and end, so its version and developer may be anything.
        assertTrue(texts.toString(), texts.any { it.startsWith("AboutLibraries") && it.endsWith("Apache License 2.0") })

        Screen.click(activity, "Navigate up")
        // Navigate-up leaves the activity finishing.
        assertTrue(activity.isFinishing)
    }
}
