/*
 * Draws one entry of a lazy picker list. With kind 0 the entry is a category button. Otherwise it
 * is a color entry: position 0 becomes the no-color button and later positions a ColorButton.
 * Selection is read from uiState by id or color code. Each click handler is an ItemSelectCallback
 * kept in the composer's remembered slot, and it is rebuilt only when the callback, index or item
 * changes.
 */
package app.makeup.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.MakeUpCategoryListItem

/**
 * items is cast per element according to kind: MakeUpCategoryListItem when kind is 0, ColorItem
 * otherwise, and a mismatch throws ClassCastException.
 */
class CategoryPickerItemContent(
    private val kind: Int,
    private val items: List<Any>,
    private val uiState: DiscoverProductsUiState,
    private val onClick: (Int, Any) -> Unit,
    private val enabled: Boolean
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // The bits under mask 6 carry the scope's change state; if the caller left them zero, the
        // composer is asked and 4 (changed) or 2 (same) is written, and the next line does
        // likewise for index with 32 or 16 under mask 48.
        if (changed and 6 == 0) dirty = dirty or if (composer.changed(scope)) 4 else 2
        if (changed and 48 == 0) dirty = dirty or if (composer.changed(index)) 32 else 16
        // The row is skipped through skipToGroupEnd only when the bits under mask 147 equal 146,
        // which requires scope and index both marked same (2 and 16).
        if (composer.shouldExecute(dirty and 147 != 146, dirty and 1)) {
            when (kind) {
                0 -> {
                    val item = items[index] as MakeUpCategoryListItem
                    composer.startReplaceableGroup(1952751975)
                    val title = item.title
                    val selected = item.id == uiState.selectedCategory?.id
                    val callback = onClick
                    // Order of the changed() calls must follow the composer's slot order
                    val cond = composer.changed(callback) or
                        (dirty and 112 xor 48 > 32 && composer.changed(index) || dirty and 48 == 32) or
                        composer.changedInstance(item)
                    // cond holds if callback, index or item changed; index bits of 32 count as
                    // changed outright, unset bits (0 xor 48 gives 48, above 32) ask the composer,
                    // and 16 (xor gives 32) counts as same.
                    var cached = composer.rememberedValue()
                    if (cond || cached === Composer.Empty) {
                        cached = ItemSelectCallback(index, 2, item, callback)
                        composer.updateRememberedValue(cached)
                    }
                    CategoryButton(title, selected, cached as Function0<Unit>, enabled, composer, 0)
                    composer.endReplaceableGroup()
                }
                else -> {
                    val item = items[index] as ColorItem
                    composer.startReplaceableGroup(-1147312419)
                    val callback = onClick
                    if (index == 0) {
                        composer.startReplaceableGroup(-1147309289)
                        // Index 0 always shows the no-color button, but its selection compares the
                        // selected option's code with the code of the item at index 0.
                        val selected = (uiState.selectedColorOption?.colorCode ?: null) == item.colorCode
                        val invalid = composer.changed(callback) or
                            (dirty and 112 xor 48 > 32 && composer.changed(index) || dirty and 48 == 32) or
                            // Unlike changedInstance in the category branch, changed() compares by
                            // equality, so an equal new ColorItem keeps the cached callback.
                            composer.changed(item)
                        var remembered = composer.rememberedValue()
                        if (invalid || remembered === Composer.Empty) {
                            remembered = ItemSelectCallback(index, 0, item, callback)
                            composer.updateRememberedValue(remembered)
                        }
                        NoColorButton(selected, remembered as Function0<Unit>, enabled, composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1146960694)
                        val selected = (uiState.selectedColorOption?.colorCode ?: null) == item.colorCode
                        val invalid = composer.changed(callback) or
                            (dirty and 112 xor 48 > 32 && composer.changed(index) || dirty and 48 == 32) or
                            composer.changed(item)
                        var remembered = composer.rememberedValue()
                        if (invalid || remembered === Composer.Empty) {
                            remembered = ItemSelectCallback(index, 1, item, callback)
                            composer.updateRememberedValue(remembered)
                        }
                        ColorButton(item, selected, remembered as Function0<Unit>, enabled, composer, 0)
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
