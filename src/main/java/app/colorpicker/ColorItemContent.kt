/*
 * Draws one entry of a lazy list from its index: a color swatch selected when its color code
 * matches the state's selected option, or a makeup category selected by position. Both read their
 * item with list[index], so the index must lie inside the list.
 */
package app.colorpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import app.makeup.ui.ColorButton
import app.makeup.ui.MakeUpCategoryItem
import app.makeup.ui.MakeUpPanelState

import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.MakeUpCategoryListItem

@Composable
fun ColorItemContent(
    index: Int,
    colors: List<ColorItem>,
    onColorSelected: (Int, ColorItem) -> Unit,
    uiState: TestMeUiState,
    hasUserSelected: MutableState<Boolean>
) {
    val color = colors[index]
    // With no selected option the safe call gives null, so a color whose colorCode is also null
    // compares equal and shows as selected.
    val isSelectedColor =
        uiState.selectedColorOption?.colorCode == color.colorCode

    ColorButton(
        color = color,
        selected = isSelectedColor,
        onColorItemClick = {
            hasUserSelected.value = true
            onColorSelected(index, color)
        },
        hasUserSelected = hasUserSelected.value
    )
}

@Composable
fun MakeUpCategoryItemContent(
    index: Int,
    categories: List<MakeUpCategoryListItem>,
    panelState: MakeUpPanelState,
    onCategorySelected: (Int) -> Unit,
    onCategoryAction: (MakeUpCategoryListItem) -> Unit
) {
    val category = categories[index]
    val isSelectedCategory = index == panelState.selectedIndex

    MakeUpCategoryItem(
        category,
        isSelectedCategory,
        { onCategorySelected(index) },
        { item -> onCategoryAction(item) },
        null
    )
}
