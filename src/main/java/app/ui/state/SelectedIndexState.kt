package app.ui.state

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** The selected index of a three-way choice, as Compose state. */
class SelectedIndexState(initialIndex: Int = 0) {
    val indexState: MutableIntState = mutableIntStateOf(initialIndex)

    fun currentIndex(): Int = indexState.intValue
}
