/*
 * Mirrors whether the web layer reports a modal as open. show and close set a flow that starts at
 * false, which native code observes through the read-only modalShowing, and both resolve
 * immediately.
 */
package com.talsarex.main.plugins

import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@CapacitorPlugin(name = "ModalPlugin")
class ModalPlugin : Plugin() {
    /**
     * StateFlow ignores assignments equal to the current value, so a repeated show emits nothing
     * new.
     */
    private val _modalShowing = MutableStateFlow(false)
    val modalShowing: StateFlow<Boolean> = _modalShowing.asStateFlow()

    @PluginMethod
    fun show(call: PluginCall) {
        _modalShowing.value = true
        call.resolve()
    }

    @PluginMethod
    fun close(call: PluginCall) {
        _modalShowing.value = false
        call.resolve()
    }
}
