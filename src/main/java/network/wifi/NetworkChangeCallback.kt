/*
 * Forwards network connectivity callbacks to one of two owners, chosen by kind. With kind 0 the
 * owner is a WifiStateMonitor, which is updated at once using its currently active network. Any
 * other kind treats the owner as a WifiViewModel, whose handler runs in a coroutine on the view
 * model's scope and dispatcher. The flags constructor of NetworkCallback exists only from API 31,
 * which is why WifiStateMonitor creates this callback only at sdkInt 31 or above.
 */
package network.wifi

import app.netinfo.WifiViewModel

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The owner is cast according to kind, so an owner that does not match its kind throws
 * ClassCastException on the first callback.
 */
class NetworkChangeCallback(
    private val owner: Any,
    private val kind: Int
) : ConnectivityManager.NetworkCallback(1) {
    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
        // kind 0: owner is a WifiStateMonitor, otherwise a WifiViewModel
        when (kind) {
            0 -> {
                super.onCapabilitiesChanged(network, caps)
                val monitor = owner as WifiStateMonitor
                // Passes the monitor's active network, not the network from the callback, together
                // with the capabilities that changed.
                monitor.updateFromNetwork(monitor.connectivityManager.activeNetwork, caps)
            }
            else -> {
                super.onCapabilitiesChanged(network, caps)
                val viewModel = owner as WifiViewModel
                // Launching in viewModelScope moves the handler onto the provided dispatcher, and
                // the work is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(viewModel.contextProvider.dispatcher) {
                    viewModel.onNetworkCapabilitiesChanged(caps)
                }
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                super.onLost(network)
                val monitor = owner as WifiStateMonitor
                // Null capabilities lead the monitor into its caps == null branch, so the lost
                // state is always handled.
                monitor.updateFromNetwork(monitor.connectivityManager.activeNetwork, null)
            }
            else -> {
                super.onLost(network)
                val viewModel = owner as WifiViewModel
                viewModel.viewModelScope.launch(viewModel.contextProvider.dispatcher) {
                    viewModel.onNetworkLost()
                }
            }
        }
    }
}
