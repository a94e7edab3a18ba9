package app.update

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.forced_update.ui.ForcedUpdateActivity
import com.talsarex.main.DouglasApplication
import host.launchMainActivity
import kotlinx.serialization.json.Json
import locale.AppLanguage
import locale.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/** Job 7: on the main screen's resume the update status is fetched and a required update opens job 63. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateCheckTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun requiredUpdateFromTheBackendOpensTheForcedUpdateScreen() {
        BackendStandIn.start().use { backend ->
            // The custom storefront setting points the REST calls at the local backend.
            val prefs = (app.generatedComponent() as ApplicationComponentImpl).appPreferencesProvider.get()
            val config = CustomStorefrontConfig(backend.baseUrl(), backend.baseUrl(), AppLocale(AppLanguage.FRENCH, Country.FRANCE))
            prefs.prefs.edit().putString(prefs.keys.customStorefront, Json.encodeToString(CustomStorefrontConfig.serializer(), config)).commit()

            launchMainActivity()

            val shadowApp = shadowOf(app)
            val deadline = System.currentTimeMillis() + 10_000
            while (shadowApp.peekNextStartedActivity()?.component?.className != ForcedUpdateActivity::class.java.name
                && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val started = shadowApp.nextStartedActivity
            assertNotNull("no activity started", started)
            assertEquals(ForcedUpdateActivity::class.java.name, started.component?.className)
            val status = Json.decodeFromString(ForcedUpdateStatus.Companion.serializer(), started.getStringExtra(ShowForcedUpdateIfNeededUseCase.EXTRA_STATUS)!!)
            assertTrue(status is ForcedUpdateStatus.UpdateRequired)
            assertEquals("Update required", status.title)
        }
    }
}
