package com.talsarex.main.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Kind 0 turns a graphics layer upside down while [state] is true;
 * any other kind stores the given string in [state].
 */
class RotationStateUpdater(
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val layer = arg as GraphicsLayerScope
                // state must hold a Boolean for kind 0. A String stored by the other kind makes
                // this cast throw. True rotates the layer by 180 degrees.
                layer.rotationZ = if (state.value as Boolean) 180.0f else 0.0f
            }
            else -> {
                state.value = arg as String
            }
        }
        return Unit
    }
}
