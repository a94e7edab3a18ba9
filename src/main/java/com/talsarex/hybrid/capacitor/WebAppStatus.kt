package com.talsarex.hybrid.capacitor

/**
 * Whether the web app's bridge can be used: BRIDGE_READY once the bridge is active.
 */
enum class WebAppStatus {
    UNAVAILABLE,
    BRIDGE_READY,
}
