package network.wifi

/** Marks a receiver of Wi-Fi changes, such as [WifiStateMonitor]. */
interface WifiRepositoryListener
