// Stand-in for the fraud SDK's setting keys (the real SDK is not served).
package com.aldabex.mobile.fortersdk

enum class d_2 {
    LOG_LEVEL,
}
