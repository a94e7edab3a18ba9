package app.navigator

import app.destination.ScreenDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the screen to show; the host composes whatever [destination] names. */
class Navigator(start: ScreenDestination? = null) {
    private val current = MutableStateFlow(start)
    val destination: StateFlow<ScreenDestination?> = current

    suspend fun navigate(destination: ScreenDestination) {
        current.emit(destination)
    }
}
