package tabbar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Which of the bottom navigation's tabs is selected, as an index among [TabSelection.tabCount].
 */
class TabBarSelectionIndicatorController {
    private val _selection = MutableStateFlow<TabSelection?>(null)
    val selection: StateFlow<TabSelection?> = _selection.asStateFlow()

    fun select(index: Int, tabCount: Int) {
        _selection.value = TabSelection(index, tabCount)
    }
}

data class TabSelection(val index: Int, val tabCount: Int)
