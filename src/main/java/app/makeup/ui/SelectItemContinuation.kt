/*
 * Chooses a list position from uiState according to caseId and passes it with scrollHelper to
 * u_2.f. Case 0 uses the selected category's position, case 1 the selected color's position, and
 * any other case uses appliedCategoriesFocusIndex.
 */
package app.makeup.ui

import lazy.items.u_2

class SelectItemContinuation(
    private val caseId: Int,
    private val uiState: DiscoverProductsUiState,
    private val scrollHelper: u_2
) : KotlinSuspendFunction<Unit> {
    override suspend operator fun invoke() {
        when (caseId) {
            0 -> {
                val category = uiState.selectedCategory
                if (category != null) {
                    val index =
                        uiState.categoryOptions.indexOfFirst { item -> item.id == category.id }
                    if (index >= 0) u_2.f(scrollHelper, index)
                }
            }
            1 -> {
                val color = uiState.selectedColorOption
                // With no selected color the position falls back to 0; a code missing from
                // colorOptions yields -1, and then nothing is passed.
                val index = if (color != null) {
                    uiState.colorOptions.indexOfFirst { item -> item.colorCode == color.colorCode }
                } else 0
                if (index > -1) u_2.f(scrollHelper, index)
            }
            else -> {
                if (uiState.appliedCategoriesFocusIndex >= 0) {
                    u_2.f(scrollHelper, uiState.appliedCategoriesFocusIndex)
                }
            }
        }
    }
}
