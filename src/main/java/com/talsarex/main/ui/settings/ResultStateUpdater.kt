/*
 * Adapts a one-argument UI callback: kind decides how the argument is cast and passed to callback
 * and what is written to state. Kinds 0, 2 and 3 call the callback first and then set a Boolean.
 * Kinds 1, 4 and any other kind update state first and then call the callback.
 */
package com.talsarex.main.ui.settings

import androidx.compose.runtime.MutableState
import app.toggle.ToggleState

/**
 * Forwards a value to [callback] and updates [state]; [kind] selects the variant.
 */
class ResultStateUpdater(
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * This secondary constructor takes state first and always uses kind 1, the toggle variant.
     */
    constructor(state: MutableState<Any?>, callback: (Any?) -> Any?) : this(callback, state, 1)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val deeplink = arg as String
                // Kind 0 wraps the deeplink into the test-push action before setting state to
                // false.
                callback(OnSendZenvotoTestPushClick(deeplink))
                state.value = false
            }
            1 -> {
                val checked = arg as Boolean
                // Keeps the rest of the ToggleState and marks the change as made by the user, so
                // state must already hold a ToggleState.
                state.value = (state.value as ToggleState).copy(checked = checked, changedByUser = true)
                callback(checked)
            }
            2 -> {
                val version = arg as String
                callback(version)
                state.value = false
            }
            3 -> {
                val value = arg as String
                callback(value)
                state.value = true
            }
            4 -> {
                val value = arg as Boolean
                state.value = value
                callback(value)
            }
            else -> {
                val index = arg as Int
                // For any other kind, state turns true before the index reaches the callback.
                state.value = true
                callback(index)
            }
        }
        return Unit
    }
}
