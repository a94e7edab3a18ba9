/*
 * Handles two events from the category and color panel, chosen by kind: kind 0 receives a removed
 * MakeUpCategoryListItem, and any other kind receives a color index as an Int. Both read the
 * product view model's uiState as a DiscoverProductsUiState and write back a copied state in a
 * loop that re-reads the value until state.i returns true. Kind 0 also tells the product view
 * model and its shared repository about the removal, and drives two callbacks bound to the color
 * view model.
 */
package app.makeup.ui

import app.welrotia.SeldaRoViewModel
import app.dispatch.SeldaRoCallback
import com.talsarex.seldaro.model.MakeUpCategoryListItem
import com.talsarex.seldaro.ui.bm_colors.SelectColorFragment

/**
 * SelectColorLambda creates kind 0 for category removal and kind 1 for the color index.
 */
class SelectColorCallback(private val fragment: SelectColorFragment, private val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val p1 = p1 as MakeUpCategoryListItem
                fragment.selectedColors.remove(p1)
                val context = fragment.productViewModel
                // The two callbacks are bound to colorViewModel by the names
                // updateSelectedProductCount, which takes an Int, and
                // setProductsPreviewButtonVisibility, which takes a Boolean, and are then invoked
                // as plain function objects.
                val lifecycle = SeldaRoCallback(
                    1,
                    fragment.colorViewModel,
                    SeldaRoViewModel::class.java,
                    "updateSelectedProductCount",
                    "updateSelectedProductCount(I)V",
                    0,
                    26,
                )
                val it = SeldaRoCallback(
                    1,
                    fragment.colorViewModel,
                    SeldaRoViewModel::class.java,
                    "setProductsPreviewButtonVisibility",
                    "setProductsPreviewButtonVisibility(Z)V",
                    0,
                    27,
                )
                // The category's colors are removed and its id is pushed to clickSubject before
                // the UI state is checked.
                context.removeColorsOfCategory(p1)
                val categoryId = p1.id
                val message = context.sharedDataRepository
                message.clickSubject.onNext(categoryId)
                val state = context.uiState
                // Removing the selected category sends 0 to the count callback and false to the
                // visibility callback; otherwise visibility follows whether the still-selected
                // category has an entry in appliedCategories.
                if ((state.value as DiscoverProductsUiState).selectedCategory == p1) {
                    lifecycle.invoke(0)
                    it.invoke(false)
                } else {
                    if (!(state.value as DiscoverProductsUiState).appliedCategories.containsKey((state.value as DiscoverProductsUiState).selectedCategory)) {
                        it.invoke(false)
                        it.invoke(false)
                    } else {
                        it.invoke(true)
                        it.invoke(true)
                    }
                }
                // Drop the category from the applied ones with a compare-and-set retry loop.
                var it1: Any?
                var it2: DiscoverProductsUiState
                // The mutable copy of appliedCategories is rebuilt from each fresh read, so a
                // retry never reuses a map from an older state; removing an absent category leaves
                // the map unchanged.
                do {
                    it1 = state.value
                    it2 = it1 as DiscoverProductsUiState
                    val index = it2.appliedCategories.toMutableMap()
                    index.remove(p1)
                } while (!state.i(
                        it1,
                        it2.copy(appliedCategories = index),
                    )
                )
                return Unit
            }

            else -> {
                val p1 = p1 as Int
                val state = fragment.productViewModel.uiState
                // An empty appliedCategories forces the index to -1 whatever was passed: input 3
                // stores -1 when no category is applied, and 3 when at least one is.
                val it = if ((state.value as DiscoverProductsUiState).appliedCategories.isEmpty()) -1 else p1
                var lifecycle: Any?
                do {
                    lifecycle = state.value
                } while (!state.i(
                        lifecycle,
                        (lifecycle as DiscoverProductsUiState).copy(selectedColorIndex = it),
                    )
                )
                return Unit
            }
        }
    }
}
