package network.wifi

/**
 * Handed to [WifiStateMonitor], which keeps its own list of store SSIDs ("Shop Guest") and asks
 * this nothing yet.
 */
class GetValidWifiSsidsUseCase
