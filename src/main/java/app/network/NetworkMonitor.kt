package app.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** Follows the default network: [capabilities] holds its last capabilities; [job] is the collector. */
class NetworkMonitor(val connectivityManager: ConnectivityManager) {
    var job: Job? = null

    val capabilities = MutableStateFlow<NetworkCapabilities?>(null)

    fun onCapabilitiesChanged(networkCapabilities: NetworkCapabilities) {
        capabilities.value = networkCapabilities
    }
}
