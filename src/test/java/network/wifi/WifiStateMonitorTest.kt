/*
 * Launches MainActivity under Robolectric and fakes a Wi-Fi join by setting the shadowed
 * WifiManager's connection info and then calling each registered network callback with Wi-Fi
 * capabilities. The in-store flag is read from the app's generated component, and the main looper
 * is drained after each join. The second test plays the web page: it adds an isInStore listener on
 * UserInStorePlugin and checks the events that reach it.
 */
package network.wifi

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.talsarex.main.DouglasApplication
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import push.permission.ApplicationComponentImpl

/** The Wi-Fi monitor MainActivity registers sets the in-store state from the store's SSID. */
@RunWith(RobolectricTestRunner::class)
class WifiStateMonitorTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    /** The device joins [ssid] (quoted, as Android reports it) and the system reports a Wi-Fi network. */
    private fun joinWifi(ssid: String) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("\"$ssid\"")
        // The setter is hidden from the SDK, so it is called reflectively. COMPLETED marks the
        // association as finished rather than still in progress.
        ReflectionHelpers.callInstanceMethod<Unit>(info, "setSupplicantState", ClassParameter.from(SupplicantState::class.java, SupplicantState.COMPLETED))
        shadowOf(app.getSystemService(WifiManager::class.java)!!).setConnectionInfo(info)
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Only callbacks registered at this moment are told, so MainActivity must already be
        // launched; before that the loop finds none and the join goes unnoticed.
        for (callback in shadowOf(connectivityManager).networkCallbacks) {
            callback.onCapabilitiesChanged(connectivityManager.activeNetwork!!, capabilities)
        }
    }

    private fun inStoreAfterSettling(): Boolean {
        val flag = (app.generatedComponent() as ApplicationComponentImpl).inStoreStateHolderProvider.get().inStoreFlag
        // The pause comes before idle(), so work queued on the main looper from other threads
        // during it is run before the value is read.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        return flag.value
    }

    @Test
    fun storeSsidSetsInStoreAndAnotherNetworkClearsIt() {
        launchMainActivity()

        joinWifi("Shop Guest")
        assertEquals(true, inStoreAfterSettling())

        joinWifi("Home")
        assertEquals(false, inStoreAfterSettling())
    }

    @Test
    fun inStoreStateReachesTheWebPage() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        // The listener is added before either join, so both the true and the false events reach
        // these answers.
        val page = WebPage.call(bridge, "UserInStorePlugin", "addListener", """{"eventName":"isInStore"}""")

        joinWifi("Shop Guest")
        inStoreAfterSettling()
        joinWifi("Home")
        inStoreAfterSettling()

        // Only the last two answers are checked, so earlier answers for this call are ignored. The
        // flag arrives as the strings "true" and "false", not as booleans.
        assertEquals(listOf("""{"isInStore":"true"}""", """{"isInStore":"false"}"""), page.resolved.takeLast(2))
    }
}
