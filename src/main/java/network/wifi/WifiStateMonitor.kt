/*
 * Decides whether the device counts as in the store and publishes the answer to
 * InStoreStateHolder.storeStatus. Updates arrive either as broadcasts in onReceive or, on API 31
 * and above, through NetworkChangeCallback into updateFromNetwork. Both paths end in
 * handleConnectionInfo, which records the current SSID and then calls updateStoreStatus. The
 * device is in store only when the supplicant state is COMPLETED and the SSID, without its quotes,
 * is in validSsids.
 */
package network.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

import app.store.state.InStoreAnswer
import app.store.state.InStoreStateHolder
import app.stream.BuildVersion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.settings.TimeoutUseCase

class WifiStateMonitor(
    private val repository: InStoreStateHolder,
    getValidWifiSsidsUseCase: GetValidWifiSsidsUseCase,
    private val wifiManager: WifiManager,
    val intentFilter: IntentFilter,
    val connectivityManager: ConnectivityManager,
    private val timeoutUseCase: TimeoutUseCase,
    val buildInfo: BuildVersion,
    val context: Context,
    private val ioScope: CoroutineScope
) : BroadcastReceiver(), WifiRepositoryListener {
    private var currentSsid: String? = null
    private var storeStatus = InStoreAnswer.NOT_IN_STORE
    /**
     * Compared by exact, case-sensitive string match against the SSID with its quotes removed.
     */
    private var validSsids: List<String> = listOf<String>("Shop Guest")
    private var ssidCheckJob: Job? = null
    /**
     * Set by a Wi-Fi capability update, so only the first non-Wi-Fi update after it is handled;
     * later non-Wi-Fi updates are ignored.
     */
    private var wifiTransportActive = false
    val networkCallback: NetworkChangeCallback? = if (buildInfo.sdkInt >= 31) NetworkChangeCallback(this, 0) else null

    /** The same as [buildInfo], under the name MainActivity reads when it registers this monitor. */
    val buildVersion: BuildVersion
        get() = buildInfo

    fun updateFromNetwork(network: Network?, caps: NetworkCapabilities?) {
        // A null network gives no WifiInfo; otherwise, on API 31 and above, the capabilities'
        // transportInfo is used when it is a WifiInfo, and wifiManager.connectionInfo is used in
        // every other case.
        val wifiInfo = if (network != null) {
            (caps?.let {
                if (buildInfo.sdkInt >= 31) {
                    var transportWifiInfo = (it.transportInfo as? WifiInfo)
                    if (transportWifiInfo == null) {
                        transportWifiInfo = wifiManager.connectionInfo
                    }
                    transportWifiInfo
                } else {
                    wifiManager.connectionInfo
                }
            } ?: wifiManager.connectionInfo)
        } else {
            null
        }
        when {
            caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                handleConnectionInfo(wifiInfo)
                wifiTransportActive = true
            }
            caps != null && wifiTransportActive -> {
                handleConnectionInfo(wifiInfo)
                wifiTransportActive = false
            }
            caps == null -> handleConnectionInfo(wifiInfo)
        }
    }

    fun updateStoreStatus(supplicantState: SupplicantState) {
        // For example, SSID "\"Shop Guest\"" stored as Shop Guest with state COMPLETED gives
        // IN_STORE; any other state gives NOT_IN_STORE.
        val status = if (supplicantState == SupplicantState.COMPLETED && currentSsid in validSsids) {
            InStoreAnswer.IN_STORE
        } else {
            InStoreAnswer.NOT_IN_STORE
        }
        storeStatus = status
        // The local copy decides in handleConnectionInfo whether the next update is deferred.
        repository.storeStatus.value = status
    }

    fun handleConnectionInfo(wifiInfo: WifiInfo?) {
        val scope = ioScope
        if (wifiInfo != null) {
            currentSsid = wifiInfo.ssid.replace("\"", "")
            // While in store, the update runs in a job on ioScope that first cancels any pending
            // job, so only the latest one takes effect; when not in store, the update is
            // immediate.
            if (storeStatus == InStoreAnswer.IN_STORE) {
                val supplicantState = wifiInfo.supplicantState
                val job = ssidCheckJob
                job?.cancel(null)
                ssidCheckJob = scope.launch {
                    updateStoreStatus(supplicantState)
                }
                return
            }
            updateStoreStatus(wifiInfo.supplicantState)
            return
        } else {
            // With no WifiInfo the SSID becomes "unknown ssid", which is not in the default list,
            // so the COMPLETED state used here still gives NOT_IN_STORE.
            currentSsid = "unknown ssid".replace("\"", "")
            if (storeStatus == InStoreAnswer.IN_STORE) {
                val supplicantState2 = SupplicantState.COMPLETED
                val job2 = ssidCheckJob
                job2?.cancel(null)
                ssidCheckJob = scope.launch {
                    updateStoreStatus(supplicantState2)
                }
            } else {
                updateStoreStatus(SupplicantState.COMPLETED)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // The broadcast's context and intent are not read; the current connection info is fetched
        // directly.
        val wifiInfo: WifiInfo? = wifiManager.connectionInfo
        handleConnectionInfo(wifiInfo)
    }

    companion object {
    }
}
