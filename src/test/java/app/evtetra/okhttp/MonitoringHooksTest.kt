/*
 * Launches the main activity and inspects what the HTTP monitoring hook recorded for the first
 * REST call. It also checks what the fraud SDK tracked for the main screen and for a token passed
 * through the WebView's JavaScript interface. HttpMonitoring.finished is a shared list, so each
 * HTTP test clears it first. awaitMarker polls that list while idling the main looper, which lets
 * the work started on resume run. The agent's isEnabled switch is restored in a finally block so
 * that later tests see collection on.
 */
package app.evtetra.okhttp

import agenthttp.HttpMonitoring
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.analytics.EventType
import app.aldabex.AldabexJavascriptBridge
import backend.BackendStandIn
import com.aldabex.mobile.fortersdk.q0_2
import com.aldabex.mobile.fortersdk.t0_2
import com.aldabex.mobile.fortersdk.x_2
import com.pictime.nocibe.R
import com.talsarex.main.DouglasApplication
import com.talsarex.main.ui.MainActivity
import host.launchMainActivity
import host.pointStorefrontAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/** The monitoring agent marks the app's REST calls; the fraud SDK hears the screens and the web token. */
@RunWith(RobolectricTestRunner::class)
class MonitoringHooksTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as ApplicationComponentImpl

    /**
     * Returns the first finished marker, or null after 10 seconds. Idling the main looper every 50
     * ms lets posted callbacks finish the call.
     */
    private fun awaitMarker(): agenthttp.HttpMarker? {
        val deadline = System.currentTimeMillis() + 10_000
        while (HttpMonitoring.finished.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return HttpMonitoring.finished.firstOrNull()
    }

    @Test
    fun restCallsOfTheStartedAppAreMarkedAndEnded() {
        HttpMonitoring.finished.clear()
        BackendStandIn.start().use { backend ->
            pointStorefrontAt(backend.baseUrl())
            launchMainActivity()

            // The forced-update check on resume goes through the app's OkHttp client.
            val marker = awaitMarker()
            assertNotNull(marker)
            // The URL is passed as the assertion message, so a mismatch shows which request was
            // marked.
            assertTrue(marker!!.url, marker.url.startsWith(backend.baseUrl()))
            assertEquals(200, marker.statusCode)
            // After the call has ended, the interceptor holds no open markers.
            assertTrue(EvtetraOkHttpInterceptor.markers.isEmpty())
        }
    }

    @Test
    fun aFailedCallEndsItsMarkerWithTheError() {
        HttpMonitoring.finished.clear()
        // The backend is started only to obtain a base URL and is closed at once, so the app's
        // call to it fails to connect.
        val backend = BackendStandIn.start()
        val baseUrl = backend.baseUrl()
        backend.close()
        pointStorefrontAt(baseUrl)
        launchMainActivity()

        val marker = awaitMarker()
        assertNotNull(marker)
        // A failed call has no status code; its error text names the exception instead.
        assertNull(marker!!.statusCode)
        assertTrue(marker.error.orEmpty(), marker.error!!.contains("ConnectException"))
    }

    @Test
    fun withCollectionOffNothingIsMarked() {
        HttpMonitoring.finished.clear()
        val agent = component.evtetraWrapperProvider.get()
        agent.isEnabled = false
        // The agent comes from the shared component, so finally switches collection back on even
        // when an assertion fails.
        try {
            BackendStandIn.start().use { backend ->
                pointStorefrontAt(backend.baseUrl())
                launchMainActivity()
                assertNull(awaitMarker())
            }
        } finally {
            agent.isEnabled = true
        }
    }

    @Test
    fun fraudSdkHearsTheMainScreenAndTheWebToken() {
        val activity = launchMainActivity().get()
        val name = MainActivity::class.java.name
        // The pairs 1, 2 and 3 with MainActivity's class name must all be among the recorded
        // lifecycle calls; containsAll lets other entries be present too.
        assertTrue(x_2.d.lifecycleCalls().containsAll(listOf(1 to name, 2 to name, 3 to name)))
        assertTrue(x_2.d.trackedEvents().any { it is q0_2 && it.d == name && it.e == "GENERIC_LS_TRACK" && it.a == "app" })

        // The web page hands its token to the interface the main screen installed.
        val bridge = shadowOf(activity.findViewById<WebView>(R.id.webview)).getJavascriptInterface("ftr__mob") as AldabexJavascriptBridge
        bridge.handleToken("wv-token")
        assertTrue(x_2.d.trackedEvents().any { it is t0_2 && it.b == EventType.WEBVIEW_TOKEN && it.c == "wv-token" })
    }
}
