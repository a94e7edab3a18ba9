/*
 * Tests the missing-permission screen under Robolectric by building it from an intent that carries
 * feature and permission extras, then reading and clicking its texts through the Screen helper.
 * Each test goes through start, which brings the activity to the resumed state so its content can
 * be used at once. Results from the settings page are fed back through the activity's shadow, and
 * closing is checked through isFinishing.
 */
package com.talsarex.permission.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.pictime.nocibe.R
import com.talsarex.main.DouglasApplication
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The missing-permission screen, started with the feature and permission the callers send. */
@RunWith(RobolectricTestRunner::class)
class NoPermissionActivityTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    /**
     * Puts the pair under the extra keys feature and permission and runs create, start and resume
     * through setup. An unsupported pair throws from this call, and the refusal test relies on
     * that.
     */
    private fun start(feature: String, permission: String): NoPermissionActivity {
        val intent = Intent(app, NoPermissionActivity::class.java)
            .putExtra("feature", feature)
            .putExtra("permission", permission)
        return Robolectric.buildActivity(NoPermissionActivity::class.java, intent).setup().get()
    }

    @Test
    fun explainsTheCameraPermissionAndOpensTheAppSettingsThenCloses() {
        val activity = start("text_code_scanner", Manifest.permission.CAMERA)
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf(
            app.getString(R.string.no_camera_permission_title),
            app.getString(R.string.no_camera_permission_body),
        )))

        Screen.click(activity, app.getString(R.string.open_settings))
        // Takes the intent that the open-settings button launched for a result. The result fed
        // back below is matched to the request through this same intent.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.intent.data)
        assertFalse(activity.isFinishing)
        // Back from the settings, whatever their result, the screen closes.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closingAsksTheFeaturesConfirmationExceptForPush() {
        val activity = start("skin_analysis", Manifest.permission.CAMERA)
        // The close control uses the platform cancel string, so one lookup closes every feature's
        // screen.
        val close = app.getString(android.R.string.cancel)
        Screen.click(activity, close)
        assertTrue(Screen.texts(activity).containsAll(listOf(
            app.getString(R.string.skin_analysis_title),
            app.getString(R.string.skin_analysis_body),
        )))
        // Dismissing the confirmation hides its texts and keeps the screen open. Only the later
        // confirm click finishes it.
        Screen.click(activity, app.getString(R.string.close_dismiss))
        assertFalse(Screen.texts(activity).contains(app.getString(R.string.skin_analysis_title)))
        assertFalse(activity.isFinishing)
        Screen.click(activity, close)
        Screen.click(activity, app.getString(R.string.close_confirm))
        assertTrue(activity.isFinishing)

        // Push has no confirmation texts: the screen closes at once.
        val push = start("push_notifications", Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(Screen.texts(push).contains(app.getString(R.string.push_permission_title)))
        Screen.click(push, close)
        assertTrue(push.isFinishing)
    }

    @Test
    fun unknownFeatureOrPermissionIsRefused() {
        // A feature outside the known set is refused, and so is a permission that does not go with
        // a known feature. Each half of the pair is therefore checked on its own.
        assertThrows(IllegalArgumentException::class.java) { start("gallery", Manifest.permission.CAMERA) }
        assertThrows(IllegalArgumentException::class.java) { start("skin_analysis", Manifest.permission.RECORD_AUDIO) }
    }
}
