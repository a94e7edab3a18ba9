/*
 * Tracks the default network from connectivity callbacks and answers whether the internet is
 * reachable. isConnected uses the network last reported available, falls back to the manager's
 * active network, and checks it for the INTERNET capability.
 */
package connection

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.background.ConnectionMonitor

/**
 * Follows the default network through the callback the Application registers, and answers from
 * the connectivity manager when asked.
 */
class ConnectionMonitorImpl(val connectivityManager: ConnectivityManager) :
    ConnectivityManager.NetworkCallback(), ConnectionMonitor {

    @Volatile
    var defaultNetwork: Network? = null

    override fun onAvailable(network: Network) {
        defaultNetwork = network
    }

    override fun onLost(network: Network) {
        // This clears the network only when the lost one is the remembered one, so losing some
        // other network keeps the default.
        if (defaultNetwork == network) defaultNetwork = null
    }

    override fun isConnected(): Boolean {
        val network = defaultNetwork ?: connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
