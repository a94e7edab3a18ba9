/*
 * Holds the state read by the discover-products pickers, plus a modifier that draws a separator
 * line under an element.
 */
package app.makeup.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.MakeUpCategoryListItem

data class DiscoverProductsUiState(
    val colorOptions: List<ColorItem>,
    val categoryOptions: List<MakeUpCategoryListItem>,
    val selectedColorOption: ColorItem?,
    val selectedCategory: MakeUpCategoryListItem?,
    val appliedCategories: Map<MakeUpCategoryListItem, ColorItem?>,
    val openedCategoryIndex: Int
)

// Draws a one-dp line just below the bottom edge of the element
internal fun Modifier.bottomLine(isVisible: Boolean): Modifier = drawBehind {
    if (isVisible) {
        val strokeWidth = 1.dp.toPx()
        // The 6 is added in pixels, not dp, so the gap below the edge varies with density; with a
        // height of 100px and a 2px stroke, y = 100 - 1 + 6 = 105.
        val y = size.height - strokeWidth / 2 + 6
        drawLine(
            color = ColorPalette.lineColor,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = strokeWidth
        )
    }
}
