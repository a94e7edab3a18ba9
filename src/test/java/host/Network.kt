/*
 * Test helpers that change the app's environment. One marks the active network as internet-capable
 * through Robolectric's shadows. The other writes a custom storefront setting into the app's
 * preferences, so that later REST calls use a given base URL. Both act on the process's
 * application context, so their effect lasts for the rest of the test.
 */
package host

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.DouglasApplication
import kotlinx.serialization.json.Json
import locale.AppLanguage
import locale.Country
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import push.permission.ApplicationComponentImpl

/** Gives the device's network internet access (Robolectric's has none). */
fun goOnline() {
    val connectivityManager = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // The capabilities are attached to the current active network, so code that checks it sees
    // internet access.
    shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
}

/** Points the app's REST calls at [baseUrl] (e.g. the local stand-in server) through the custom storefront setting. */
fun pointStorefrontAt(baseUrl: String) {
    val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
    val prefs = (app.generatedComponent() as ApplicationComponentImpl).appPreferencesProvider.get()
    val config = CustomStorefrontConfig(baseUrl, baseUrl, AppLocale(AppLanguage.FRENCH, Country.FRANCE))
    // commit() writes synchronously, so the setting is stored before this returns. The same URL
    // fills both of the config's URL fields.
    prefs.prefs.edit().putString(prefs.keys.customStorefront, Json.encodeToString(CustomStorefrontConfig.serializer(), config)).commit()
}
