/*
 * Adds one lazy row item per color or per category from the UI state, passing each item its
 * position along with the shared select callback and enabled flag.
 */
package app.makeup.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

internal fun LazyListScope.colorOptionItems(
    state: DiscoverProductsUiState,
    onSelect: (Int, Any?) -> Unit,
    isEnabled: Boolean
) {
    itemsIndexed(state.colorOptions) { index, color ->
        ColorOptionItem(index, color, state, onSelect, isEnabled)
    }
}

internal fun LazyListScope.categoryOptionItems(
    state: DiscoverProductsUiState,
    onSelect: (Int, Any?) -> Unit,
    isEnabled: Boolean
) {
    itemsIndexed(state.categoryOptions) { index, category ->
        CategoryOptionItem(index, category, state, onSelect, isEnabled)
    }
}
