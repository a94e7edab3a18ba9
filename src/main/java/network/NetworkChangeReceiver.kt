package network

/**
 * What MainActivity registers at its start for network changes: the in-store Wi-Fi monitor, with
 * its network callback from SDK 31 and its broadcast receiver before.
 */
typealias NetworkChangeReceiver = network.wifi.WifiStateMonitor
