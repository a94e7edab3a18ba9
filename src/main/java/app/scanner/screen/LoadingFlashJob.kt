/*
 * Two suspend jobs change Compose state on a timer: one swaps the listener value across a
 * one-second pause, the other hides a visible flag.
 */
package app.scanner.screen

import androidx.compose.runtime.MutableState
import app.navigation.Listener
import kotlinx.coroutines.delay

class LoadingFlashJob(
    private val loadingState: MutableState<Listener>
) {
    suspend operator fun invoke() {
        loadingState.value = Listener(5)
        delay(1000L)
        loadingState.value = Listener(7)
    }
}

class AutoHideJob(
    private val visibleState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Hide again after a short delay if currently shown
        if (visibleState.value) {
            delay(2000L)
            // Set to false after the wait without checking the flag again.
            visibleState.value = false
        }
    }
}
