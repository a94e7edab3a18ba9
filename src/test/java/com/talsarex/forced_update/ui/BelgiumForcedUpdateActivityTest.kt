/*
 * Builds the one-market move-to-new-app prompt with its preference flag set. It checks the
 * prompt's texts, that the store badge opens the new app's listing without closing the prompt, and
 * that confirming clears the flag and finishes the activity.
 */
package com.talsarex.forced_update.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.pictime.nocibe.R
import com.talsarex.main.DouglasApplication
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/** The one market's move-to-new-app prompt, started by its intent. */
@RunWith(RobolectricTestRunner::class)
class BelgiumForcedUpdateActivityTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun promptOpensTheNewAppInTheStoreAndIsDismissedForGood() {
        // The app preferences come from the app's generated component, so the test and the
        // activity read the same stored flag.
        val preferences = (app.generatedComponent() as ApplicationComponentImpl).appPreferencesProvider.get()
        // commit() writes at once, so the flag is set before the activity is built.
        preferences.prefs.edit().putBoolean(preferences.keys.shouldShowBelgiumForcedUpdateScreen, true).commit()
        val activity = Robolectric.buildActivity(
            BelgiumForcedUpdateActivity::class.java,
            Intent(app, BelgiumForcedUpdateActivity::class.java),
        ).setup().get()
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains("Cher client belge"))
        assertTrue(texts.any { it.startsWith("Pour améliorer nos services") })

        // The badge is found by its label text, so changing that string resource changes what this
        // click finds.
        Screen.click(activity, app.getString(R.string.app_store_badge))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("http://play.google.com/store/apps/details?id=com.example.app", store.dataString)
        assertFalse(activity.isFinishing)

        Screen.click(activity, app.getString(R.string.forced_update_understood))
        // The read uses a default of true, so a missing key fails as surely as a flag left set.
        assertFalse(preferences.prefs.getBoolean(preferences.keys.shouldShowBelgiumForcedUpdateScreen, true))
        assertTrue(activity.isFinishing)
    }
}
