/*
 * Launches the main activity against a local backend and waits for it to start
 * ForcedUpdateActivity. It then decodes the ForcedUpdateStatus passed as JSON in the intent extra.
 * The started activity is peeked in a loop and is only taken with nextStartedActivity once it
 * matches or 10 seconds have passed.
 */
package app.update

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.forced_update.ui.ForcedUpdateActivity
import com.talsarex.main.DouglasApplication
import host.launchMainActivity
import host.pointStorefrontAt
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** On the main screen's resume the update status is fetched and a required update opens the update screen. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateCheckTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun requiredUpdateFromTheBackendOpensTheForcedUpdateScreen() {
        BackendStandIn.start().use { backend ->
            pointStorefrontAt(backend.baseUrl())

            launchMainActivity()

            val shadowApp = shadowOf(app)
            val deadline = System.currentTimeMillis() + 10_000
            // peek leaves the intent in the queue, so nextStartedActivity below returns the same
            // one; idling the main looper each turn lets the fetched status be delivered.
            while (shadowApp.peekNextStartedActivity()?.component?.className != ForcedUpdateActivity::class.java.name
                && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val started = shadowApp.nextStartedActivity
            assertNotNull("no activity started", started)
            assertEquals(ForcedUpdateActivity::class.java.name, started.component?.className)
            // The extra is a JSON string, decoded with the serializer of ForcedUpdateStatus's
            // companion.
            val status = Json.decodeFromString(ForcedUpdateStatus.Companion.serializer(), started.getStringExtra(ShowForcedUpdateIfNeededUseCase.EXTRA_STATUS)!!)
            assertTrue(status is ForcedUpdateStatus.UpdateRequired)
            assertEquals("Update required", status.title)
        }
    }
}
