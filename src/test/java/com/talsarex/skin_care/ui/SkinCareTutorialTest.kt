package com.talsarex.skin_care.ui

import android.Manifest
import android.os.Looper
import host.Screen
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 36: the skin analysis opened by the page starts at its tutorial. The SDK, refused its licence,
 * lays its error page over it at once; back leads to the tutorial, whose start asks for the camera, and
 * answering the questions instead closes the skin analysis and tells the page.
 */
@RunWith(RobolectricTestRunner::class)
class SkinCareTutorialTest {
    @Test
    fun tutorialShowsItsStepsAsksForTheCameraAndClosesToThePage() {
        val opened = OpenedSkinAnalysis("tutorial", "close")
        val activity = opened.activity
        waitFor { "Something went wrong" in Screen.texts(activity) }
        activity.onBackPressedDispatcher.onBackPressed()

        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "Your skin analysis", "in three steps", "Scan your face", "State your preferences", "Get your recommendations",
            "Start analysis", "Answer questions instead",
        )))

        Screen.click(activity, "Start analysis")
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions)

        Screen.click(activity, "Answer questions instead")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(1, opened.events.resolved.size)
    }
}
