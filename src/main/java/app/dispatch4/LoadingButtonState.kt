package app.dispatch4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The state of a button that can show progress: whether it can be pressed and whether it is busy. */
class LoadingButtonState {
    val isEnabled: MutableState<Boolean> = mutableStateOf(false)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
}
