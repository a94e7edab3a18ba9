package com.talsarex.skin_care.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import com.talsarex.permission.ui.NoPermissionActivity
import host.Screen
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The skin analysis opened by the page starts at its tutorial. The SDK, refused its licence,
 * lays its error page over it at once; back leads to the tutorial, whose start asks for the camera (a
 * denial opens the missing-permission screen for the skin analysis), and answering the questions instead
 * closes the skin analysis and tells the page.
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
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        val explained = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(NoPermissionActivity::class.java.name, explained.component?.className)
        assertEquals(Manifest.permission.CAMERA, explained.getStringExtra("permission"))
        assertEquals("skin_analysis", explained.getStringExtra("feature"))

        Screen.click(activity, "Answer questions instead")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(1, opened.events.resolved.size)
    }
}
