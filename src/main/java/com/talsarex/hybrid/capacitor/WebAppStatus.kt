package com.talsarex.hybrid.capacitor

/**
 * Whether the web app's bridge can be used: BRIDGE_READY once the bridge is active, AVAILABLE
 * once the web app reports that it is ready.
 */
enum class WebAppStatus {
    UNAVAILABLE,
    BRIDGE_READY,
    AVAILABLE,
}
