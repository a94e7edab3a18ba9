/*
 * Wraps a category or color callback so that any selection first sets the shared selectionMade
 * flag to true, then forwards the index and item unchanged.
 */
package app.makeup.ui

import androidx.compose.runtime.MutableState
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.MakeUpCategoryListItem

internal fun categorySelectionHandler(
    onCategorySelected: (Int, MakeUpCategoryListItem) -> Unit,
    selectionMade: MutableState<Boolean>
): (Int, MakeUpCategoryListItem) -> Unit = { index, category ->
    selectionMade.value = true
    onCategorySelected(index, category)
}

internal fun colorSelectionHandler(
    onColorSelected: (Int, ColorItem) -> Unit,
    selectionMade: MutableState<Boolean>
): (Int, ColorItem) -> Unit = { index, color ->
    selectionMade.value = true
    onColorSelected(index, color)
}
