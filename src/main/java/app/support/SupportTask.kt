/*
 * Runs one of two suspending steps, picked by label. With 17, it registers a default-network
 * callback on the monitor's ConnectivityManager and pushes each capabilities change into the
 * producer's channel until the channel closes. With any other label, it collects the flow in first
 * and hands each item, cast to NetworkCapabilities, to the monitor held in second.
 */
package app.support

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network.NetworkMonitor
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * The network monitor's two steps, chosen by [label]: 17 sends the default network's
 * capabilities into the flow's channel while it is collected; 16 collects such a flow into the
 * monitor.
 */
class SupportTask(
    val first: Any?,
    val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val label: Int,
) : suspend (Any?) -> Unit {
    /**
     * Leaves second null, so only the label-17 step, which reads first alone, works with this
     * form.
     */
    constructor(first: Any?, completion: Continuation<Any?>?, label: Int) : this(first, null, completion, label)

    override suspend fun invoke(scope: Any?) {
        if (label == 17) {
            val producer = scope as ProducerScope<Any?>
            val connectivityManager = (first as NetworkMonitor).connectivityManager
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    // trySend does not suspend inside the callback; when the channel cannot take
                    // the value, that change is dropped.
                    producer.trySend(networkCapabilities)
                }
            }
            connectivityManager.registerDefaultNetworkCallback(callback)
            // awaitClose keeps the producer suspended until the channel closes or collection is
            // cancelled, then unregisters the callback.
            producer.awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
        } else {
            val monitor = second as NetworkMonitor
            (first as Flow<Any?>).collect { monitor.onCapabilitiesChanged(it as NetworkCapabilities) }
        }
    }
}
