// Stand-in for the fraud SDK's setting keys (the real SDK is not served), with the value a key has
// while nothing set it.
package com.aldabex.mobile.fortersdk

enum class d_2(val defaultValue: String?) {
    LOG_LEVEL(null),
    NETWORK_TIMEOUT_BACKOFF_MULTIPLIER(null),
    NETWORK_INITIAL_SOCKET_TIMEOUT("10000"),
    NETWORK_MAX_RETRIES("3"),
}
