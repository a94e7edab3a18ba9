package app.netinfo

import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The in-store detection screen's view model, as far as network/wifi/NetworkChangeCallback uses it:
 * it keeps the capabilities of the current network, null once the network is lost.
 */
class WifiViewModel(val contextProvider: DispatcherProvider = DispatcherProvider()) : ViewModel() {
    val capabilities = MutableStateFlow<NetworkCapabilities?>(null)

    fun onNetworkCapabilitiesChanged(caps: NetworkCapabilities) {
        capabilities.value = caps
    }

    fun onNetworkLost() {
        capabilities.value = null
    }

    /** The dispatcher the network callbacks hand their updates to. */
    class DispatcherProvider(val dispatcher: CoroutineDispatcher = Dispatchers.Main)
}
