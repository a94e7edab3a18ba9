package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import app.stream.BuildVersion
import core.Logger

/**
 * Logs changes of the network connection: from SDK 31 through [networkCallback], before that as
 * the receiver of the connectivity broadcast.
 */
class NetworkChangeReceiver(
    val context: Context,
    val connectivityManager: ConnectivityManager,
    val buildVersion: BuildVersion,
) : BroadcastReceiver() {

    @Suppress("DEPRECATION")
    val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    /**
     * Null below SDK 31.
     */
    val networkCallback: ConnectivityManager.NetworkCallback? =
        if (buildVersion.sdkInt >= 31) {
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    Logger.info(TAG, "network available: $network")
                }

                override fun onLost(network: Network) {
                    Logger.info(TAG, "network lost: $network")
                }
            }
        } else {
            null
        }

    override fun onReceive(context: Context, intent: Intent) {
        val connected = connectivityManager.activeNetwork != null
        Logger.info(TAG, "connectivity changed, connected: $connected")
    }

    private companion object {
        const val TAG = "NetworkChange"
    }
}
