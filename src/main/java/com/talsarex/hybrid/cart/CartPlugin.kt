package com.talsarex.hybrid.cart

import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Receives the cart item count from the web portion of the app and exposes it as [count].
 */
@CapacitorPlugin
class CartPlugin : Plugin() {
    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count

    @PluginMethod
    fun updateCartCount(call: PluginCall) {
        // A call without a count sets the value to 0 rather than keeping the previous count. The
        // call always resolves.
        _count.value = call.getInt("count") ?: 0
        call.resolve()
    }
}
