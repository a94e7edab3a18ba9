package com.talsarex.skin_care.ui

import android.Manifest
import android.os.Looper
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The guided scan: with the camera allowed, the tutorial's start (`CameraPermissionFlow`) opens the
 * scan with its before-you-start overlay. Opened with the
 * spoken instructions off, the overlay turns them on, so the written instruction hides; starting shows the
 * light and distance checks (still checking: the SDK that rates them is refused its licence); the speaker
 * turns the voice off again and the instruction shows; close ends the skin analysis and tells the page.
 */
@RunWith(RobolectricTestRunner::class)
class SkinCareScanTest {
    @Test
    fun scanShowsItsHintsThenItsChecksAndSpeaksOrWritesItsInstruction() {
        val opened = OpenedSkinAnalysis("tutorial", "close")
        val activity = opened.activity
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        waitFor { "Something went wrong" in Screen.texts(activity) }
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        Screen.click(activity, "Start analysis")
        waitFor { Screen.texts(activity).let { "Before you start" in it && it.count { t -> t == "Start analysis" } == 1 } }
        val hints = Screen.texts(activity)
        assertTrue(hints.toString(), hints.containsAll(listOf(
            "Remove your make-up and wash your face", "Find bright, even light", "Keep your hair off your face", "Spoken instructions",
        )))
        assertFalse(hints.toString(), "Checking…" in hints)

        Screen.click(activity, "Start analysis")
        waitFor { Screen.texts(activity).count { it == "Checking…" } == 2 }
        assertFalse("Before you start" in Screen.texts(activity))
        assertFalse("Place your face inside the frame" in Screen.texts(activity))

        Screen.click(activity, "audio instructions")
        waitFor { "Place your face inside the frame" in Screen.texts(activity) }

        Screen.click(activity, "Close")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(1, opened.events.resolved.size)
    }
}
