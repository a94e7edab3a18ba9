package app.netinfo

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.stream.BuildVersion
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.wifi.NetworkChangeCallback

/**
 * The in-store detection test screen: the Wi-Fi the device is on, the shop Wi-Fis that
 * count as "in store" (stored, editable here), the connection and the device. On an unknown Wi-Fi
 * a 120 s countdown runs, as the detection waits before it decides.
 */
class WifiViewModel(application: Application) : AndroidViewModel(application) {
    private val context: Context get() = getApplication()
    private val prefs = application.getSharedPreferences("in_store_detection", Context.MODE_PRIVATE)

    val wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val buildInfo = BuildVersion()

    val hasLocationPermission = mutableStateOf(false)
    val isLocationPermissionGranted: MutableState<Boolean> get() = hasLocationPermission
    val isConnected = mutableStateOf(false)
    val currentWifi = mutableStateOf(UNKNOWN_SSID)
    val storeWifis = mutableStateOf(prefs.getStringSet(KEY_STORE_WIFIS, null)?.sorted() ?: listOf("Shop Guest"))
    val isInStore = mutableStateOf(false)
    val isPaused = mutableStateOf(false)
    val timer = Countdown()

    val deviceModel: String = Build.MANUFACTURER + " " + Build.MODEL
    val osVersion: String = Build.VERSION.RELEASE
    val sdkVersion: Int = Build.VERSION.SDK_INT

    /** The dispatcher the network callbacks hand their updates to. */
    val contextProvider = DispatcherProvider()

    /** The capabilities of the current network, null once the network is lost. */
    val capabilities = MutableStateFlow<NetworkCapabilities?>(null)

    /** Follows the default network from API 31 on; the screen unregisters it when it closes. */
    val networkCallback: ConnectivityManager.NetworkCallback? =
        if (buildInfo.sdkInt >= 31) NetworkChangeCallback(this, 1).also { connectivityManager.registerDefaultNetworkCallback(it) } else null

    /** The countdown's coroutine, cancelled when the screen closes. */
    var job: Job? = null

    fun isWifiEnabled(): Boolean = wifiManager.isWifiEnabled

    fun isLocationEnabled(): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled

    fun isUnknownWifi(): Boolean = currentWifi.value !in storeWifis.value

    /** Reads the permission, the Wi-Fi connection and its SSID again, and decides "in store". */
    fun updateConnectionInfo() {
        hasLocationPermission.value =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val info: WifiInfo? = wifiManager.connectionInfo
        isConnected.value = isWifiEnabled() && info?.supplicantState == SupplicantState.COMPLETED
        // Android wraps UTF-8 SSIDs in double quotes.
        currentWifi.value = info?.ssid?.replace("\"", "") ?: UNKNOWN_SSID
        isInStore.value = isConnected.value && !isUnknownWifi()
        if (isConnected.value && isUnknownWifi()) timer.start() else timer.stop()
    }

    fun onNetworkCapabilitiesChanged(caps: NetworkCapabilities) {
        capabilities.value = caps
        updateConnectionInfo()
    }

    fun onNetworkLost() {
        capabilities.value = null
        updateConnectionInfo()
    }

    fun addCurrentWifi() = saveStoreWifis(storeWifis.value + currentWifi.value)

    fun removeWifi(name: String) = saveStoreWifis(storeWifis.value - name)

    /** Location access is granted in the app's system settings. */
    fun requestLocationPermission() {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun saveStoreWifis(wifis: List<String>) {
        storeWifis.value = wifis.distinct().sorted()
        prefs.edit().putStringSet(KEY_STORE_WIFIS, storeWifis.value.toSet()).apply()
        updateConnectionInfo()
    }

    /** Counts down from 120 s while the device is on a Wi-Fi that is not a shop Wi-Fi. */
    inner class Countdown {
        val isRunning = mutableStateOf(false)
        val remainingSeconds = mutableStateOf(0)

        fun start() {
            if (isRunning.value) return
            isRunning.value = true
            remainingSeconds.value = 120
            job = viewModelScope.launch {
                while (remainingSeconds.value > 0) {
                    delay(1_000)
                    remainingSeconds.value--
                }
                isRunning.value = false
            }
        }

        fun stop() {
            job?.cancel()
            isRunning.value = false
        }
    }

    class DispatcherProvider(val dispatcher: CoroutineDispatcher = Dispatchers.Main)

    private companion object {
        const val UNKNOWN_SSID = "<unknown ssid>"
        const val KEY_STORE_WIFIS = "store_wifis"
    }
}
