/*
 * Holds two Compose states, a Boolean starting at false and a Long starting at 0. Each is exposed
 * both mutably and through a read-only type.
 */
package ui.state

import androidx.compose.runtime.LongState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

class ScopedStateHolder(private val scope: CoroutineScope) {
    val mutableEnabled = mutableStateOf(false)
    /**
     * The same object as mutableEnabled, so writes through the mutable property appear here.
     */
    val enabled: State<Boolean> = mutableEnabled
    val mutableLongValue = mutableLongStateOf(0L)
    val longValue: LongState = mutableLongValue
}
