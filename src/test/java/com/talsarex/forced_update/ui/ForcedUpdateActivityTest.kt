/*
 * Starts the update screen once for each update status, plus once with none. Each status is
 * serialised to JSON into the intent extra the screen reads. The tests check which texts and
 * buttons show, which activity each choice starts, and that the screen finishes in every case. The
 * suggested-update case also checks the repository flag the dismissal sets.
 */
package com.talsarex.forced_update.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.update.ShowForcedUpdateIfNeededUseCase
import host.Host
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.main.DouglasApplication
import com.talsarex.main.setup.ui.TenantSelectionActivity
import host.Screen
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/** The update screen, started by its intent with each status the code knows. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateActivityTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    /**
     * A null status puts no extra in the intent, which tests the screen's path for missing data.
     */
    private fun start(status: ForcedUpdateStatus?): ForcedUpdateActivity {
        val intent = Intent(app, ForcedUpdateActivity::class.java)
        if (status != null) {
            intent.putExtra(ShowForcedUpdateIfNeededUseCase.EXTRA_STATUS, Json.encodeToString(ForcedUpdateStatus.Companion.serializer(), status))
        }
        Host.installContentProviders() // as the app's process starts (Firebase among them)
        return Robolectric.buildActivity(ForcedUpdateActivity::class.java, intent).setup().get()
    }

    @Test
    fun requiredUpdateOnlyLeadsToTheStore() {
        // A required update offers no "Not now" button. Its only action opens the market listing
        // of this app's package and then finishes the screen.
        val activity = start(ForcedUpdateStatus.UpdateRequired("Update required", "Old version"))
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains("Update needed"))
        assertFalse(texts.contains("Not now"))

        Screen.click(activity, "Update now")
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.pictime.nocibe", store.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun suggestedUpdateShowsTheBackendTitleAndCanBeIgnored() {
        // The repository is taken from the app's generated component before the screen starts, so
        // the flag set by the dismissal can be read from it afterwards.
        val repository = (app.generatedComponent() as ApplicationComponentImpl).forcedUpdateRepositoryProvider.get()
        val activity = start(ForcedUpdateStatus.UpdateRecommended("New features", "Try them"))
        assertTrue(Screen.texts(activity).contains("New features"))

        Screen.click(activity, "Not now")
        assertNull(shadowOf(activity).nextStartedActivity)
        // Dismissing starts nothing, sets showRecommendedOnly on the repository and finishes the
        // screen.
        assertTrue(repository.showRecommendedOnly)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noUpdateRestartsTheAppAndNoStatusCloses() {
        val restarted = start(ForcedUpdateStatus.NoUpdateNeeded.INSTANCE)
        // The returned nodes are not used. The call only gives the screen a pass before the
        // started activity is read.
        Screen.nodes(restarted)
        val restart = shadowOf(restarted).nextStartedActivity
        assertEquals(TenantSelectionActivity::class.java.name, restart.component?.className)
        // FLAG_ACTIVITY_CLEAR_TASK drops the existing task, so the restart begins fresh at tenant
        // selection.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(restarted.isFinishing)

        // With no status extra, the screen starts nothing and only finishes.
        val closed = start(null)
        assertNull(shadowOf(closed).nextStartedActivity)
        assertTrue(closed.isFinishing)
    }
}
