package tooltip

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the tooltip pointing at the search shortcut is shown. It starts hidden.
 */
class SearchTooltipController {
    private val _state = MutableStateFlow(SearchTooltipState(isVisible = false))
    val state: StateFlow<SearchTooltipState> = _state.asStateFlow()

    fun hide() {
        _state.value = SearchTooltipState(isVisible = false)
    }
}

data class SearchTooltipState(val isVisible: Boolean)
