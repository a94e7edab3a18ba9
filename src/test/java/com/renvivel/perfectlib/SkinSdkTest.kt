/*
 * Runs two kinds of checks under Robolectric. First, starting the skin SDK with the default
 * configuration and no licence should report a failure through its callback and leave the SDK
 * released, so creating a SkinCare object throws. Second, SkinCareQualityCheck should turn a
 * frame's check result and lighting report into lighting and face-side codes. The check helper
 * builds those two inputs from a frontal code, four lighting scores and a mirror flag, so each
 * assertion varies only the value it tests.
 */
package com.renvivel.perfectlib

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.renvivel.perfectlib.SkinCareQualityCheck.FaceLeftQuality
import com.renvivel.perfectlib.SkinCareQualityCheck.FaceRightQuality
import com.renvivel.perfectlib.SkinCareQualityCheck.LightingQuality
import com.renvivel.perfectlib.makeupcam.camera.SkinCare3
import com.talsarex.main.DouglasApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The skin SDK's start and the frame checks of the guided scan rest on these rules. */
@RunWith(RobolectricTestRunner::class)
class SkinSdkTest {

    @Test
    fun initWithoutLicenceFailsAndLeavesTheSdkReleased() {
        val app: DouglasApplication = ApplicationProvider.getApplicationContext()
        // The callback sets this; the wait loop below polls it, and it stays null if onFailure
        // never fires.
        var failure: Throwable? = null
        PerfectLib.init(app, Configuration.DEFAULT, object : PerfectLib.InitialCallback {
            override fun onInitialized(all: MutableSet<Functionality>, errors: MutableMap<String, Throwable>) = Unit
            override fun onFailure(error: Throwable, errors: MutableMap<String, Throwable>) { failure = error }
        })
        // Init reports back asynchronously. The loop drains the main looper every 20 ms until
        // onFailure has fired or 20 seconds have passed. If neither callback came, assertNotNull
        // then fails.
        val deadline = System.currentTimeMillis() + 20_000
        while (failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(failure)
        assertEquals(PerfectLib.State.RELEASED, PerfectLib.getState())
        // SkinCare can't be made without an initialised SDK.
        assertThrows(IllegalStateException::class.java) { SkinCare.create(object : SkinCare.CreateCallback {
            override fun onSuccess(skinCare: SkinCare) = Unit
            override fun onFailure(e: Throwable) = Unit
        }) }
    }

    /**
     * With no lighting array, is_valid is never set, so the report is taken as unknown lighting.
     * That is what the first lighting assertion expects.
     */
    private fun check(frontal: Int = 0, lighting: FloatArray? = null, mirrored: Boolean = false): SkinCareQualityCheck {
        val result = SkinCare3.SkinCareCheckResult().apply { m_face_frontal_quality = frontal }
        val report = SkinCare3.BadLightingReport().apply {
            if (lighting != null) {
                is_valid = true
                // The array is read in the order backlighting, over-exposure, under-exposure,
                // uneven lighting. It must hold at least four values or this line throws.
                backlighting = lighting[0]; over_exposure = lighting[1]; under_exposure = lighting[2]; uneven_lighting = lighting[3]
            }
        }
        return SkinCareQualityCheck(result, report, mirrored)
    }

    @Test
    fun lightingIsTheStrongestIssueAboveTheThresholds() {
        assertEquals(LightingQuality.UNKNOWN, check().lightingQuality)
        // Scores of 0.1 and 0.14 still give GOOD, while 0.3 backlighting on its own gives NORMAL.
        // The GOOD limit therefore lies between 0.14 and 0.3.
        assertEquals(LightingQuality.GOOD, check(lighting = floatArrayOf(0.1f, 0.14f, 0f, 0f)).lightingQuality)
        assertEquals(LightingQuality.NORMAL, check(lighting = floatArrayOf(0.3f, 0f, 0f, 0f)).lightingQuality)
        // Over-exposure at 0.5 outranks under-exposure at 0.2 and backlighting at 0.1, so the
        // largest score names the issue.
        assertEquals(LightingQuality.OVER_EXPOSED, check(lighting = floatArrayOf(0.1f, 0.5f, 0.2f, 0f)).lightingQuality)
        // A tie keeps the earlier issue.
        assertEquals(LightingQuality.BACKLIGHTING, check(lighting = floatArrayOf(0.6f, 0f, 0.6f, 0f)).lightingQuality)
    }

    @Test
    fun mirroringSwapsTheLeftAndRightCodes() {
        // Frontal code 5 unmirrored is a good left side and says nothing of the right side.
        // Mirrored, the same code is reported as the right side. Code 7 mirrored gives a bad left
        // side.
        assertEquals(FaceLeftQuality.GOOD, check(frontal = 5).faceLeftQuality)
        assertEquals(FaceRightQuality.UNKNOWN, check(frontal = 5).faceRightQuality)
        assertEquals(FaceRightQuality.GOOD, check(frontal = 5, mirrored = true).faceRightQuality)
        assertEquals(FaceLeftQuality.BAD, check(frontal = 7, mirrored = true).faceLeftQuality)
    }
}
