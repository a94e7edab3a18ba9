/*
 * Immutable snapshot of picker options and selections; appliedCategories maps each applied
 * category to a color that may be null.
 */
package app.makeup.ui

import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.MakeUpCategoryListItem

data class DiscoverProductsUiState(
    val colorOptions: List<ColorItem>,
    val categoryOptions: List<MakeUpCategoryListItem>,
    val selectedColorOption: ColorItem?,
    val selectedCategory: MakeUpCategoryListItem?,
    val appliedCategories: Map<MakeUpCategoryListItem, ColorItem?>,
    val appliedCategoriesFocusIndex: Int
)
