package app.ui.composables

import androidx.compose.runtime.MutableState

/** Small helpers of the app's composables. */
object AppHelpers {
    /** Sets a composable's boolean state, e.g. to show a sheet. */
    @JvmStatic
    fun setState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
