/*
 * Probes network reachability by opening a TCP connection, with a 500 ms timeout, to a random host
 * from the provider on port 443.
 */
package app.background

import core.HostProvider
import network.closeSocket
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

class ReachabilityChecker(
    val hostProvider: HostProvider,
) {
    /**
     * Resolved once, on the first probe; an empty host list makes random() throw.
     */
    val hosts: Lazy<List<InetSocketAddress>> = lazy { hostProvider.hosts().map { InetSocketAddress(it, HOST_PORT) } }

    /** Connects to one randomly picked host to check that the network is reachable. */
    @Throws(IOException::class)
    fun probe() {
        Socket().apply {
            connect(hosts.value.random(), PROBE_TIMEOUT_MILLIS)
            closeSocket(this)
        }
    }

    private companion object {
        const val PROBE_TIMEOUT_MILLIS = 500
        const val HOST_PORT = 443
    }
}
