/*
 * Renders one row of a lazy list in one of two modes, fixed by the constructor that was used. Mode
 * 0 shows a MessageItem for each MessageConfig and calls e0.e_2.c before every row after the first
 * and after one chosen row. Mode 1 shows a LookItem for each Look, marks it selected through
 * SelectLookUiState and gives it a click action that is stored per row. Both modes build a dirty
 * mask from the scope and the index, and they skip the row body when composer.O returns false.
 */
package app.inbox.ui2

import androidx.compose.runtime.b1_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.s_2
import com.talsarex.seldaro.model.article.seldaro.look.Look
import kotlin.jvm.internal.Lambda
import lookpicker.LookClickAction
import looks.LookItem
import looks.ui.SelectLookUiState
import messages.MessageConfig

/**
 * super(4) gives arity four to match invoke, which receives the item scope, the row index, the
 * composer and the change flags.
 */
class LookListItems : Lambda<Any?>, (Any?, Any?, Any?, Any?) -> Any? {
    val kind: Int
    val items: Any?
    val selection: Any?
    val onItemClick: (Any?) -> Any?
    val firstState: Any?
    val secondState: Any?

    constructor(
        items: List<*>,
        onItemClick: (Any?) -> Any?,
        firstState: (Any?) -> Any?,
        secondState: (Any?) -> Any?,
        selectedItems: List<*>
    ) : super(4) {
        // Mode 0 keeps two callback functions and a plain list in selection.
        this.kind = 0
        this.items = items
        this.onItemClick = onItemClick
        this.firstState = firstState
        this.secondState = secondState
        this.selection = selectedItems
    }

    constructor(
        items: List<*>,
        selection: SelectLookUiState,
        onItemClick: (Any?) -> Any?,
        firstState: b1_2,
        secondState: b1_2
    ) : super(4) {
        // Mode 1 keeps the SelectLookUiState in selection and two b1_2 states: firstState supplies
        // the shown flag, and secondState goes into each LookClickAction.
        this.kind = 1
        this.items = items
        this.selection = selection
        this.onItemClick = onItemClick
        this.firstState = firstState
        this.secondState = secondState
    }

    override fun invoke(itemScope: Any?, rowIndex: Any?, composer: Any?, changed: Any?): Any? {
        if (kind == 0) {
            itemScope as androidx.compose.foundation.lazy.a_2
            val index = (rowIndex as Number).toInt()
            composer as s_2
            val changedFlags = (changed as Number).toInt()
            // Worked example: changedFlags 0, with composer.f and composer.d both false, gives 2
            // or 16 = 18. Masked with 0x93 this stays 18, which differs from 146, so the row is
            // composed.
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.f(itemScope)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.d(index)) 32 else 16)
            }
            if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                val scopeItem = (items as List<*>)[index] as MessageConfig
                composer.X(-2029693048)
                if (index > 0) {
                    composer.X(-2029691313)
                    e0.e_2.c(null, 0L, 1, 0.0f, composer, 384, 11)
                } else {
                    composer.X(-2032592882)
                }
                composer.q(false)

                MessageItem(
                    null,
                    scopeItem,
                    onItemClick,
                    firstState as (Any?) -> Any?,
                    secondState as (Any?) -> Any?,
                    composer,
                    0
                )

                val selectedItems = selection as Collection<*>
                // The trailing call follows only the row whose index equals selectedItems.size -
                // 1, so an empty selection adds none.
                if (!selectedItems.isEmpty() && index == selectedItems.size - 1) {
                    composer.X(-2029286546)
                    e0.e_2.c(null, 0L, 1, 0.0f, composer, 384, 11)
                } else {
                    composer.X(-2032592882)
                }
                composer.q(false)
                composer.q(false)
            } else {
                composer.R()
            }
            return Unit
        } else {
            itemScope as androidx.compose.foundation.lazy.a_2
            val index = (rowIndex as Number).toInt()
            composer as s_2
            val changedFlags = (changed as Number).toInt()
            // The cast runs before the skip check, so firstState must be a b1_2 even for skipped
            // rows.
            val shownState = firstState as b1_2
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.f(itemScope)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.d(index)) 32 else 16)
            }
            if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                val scopeItem = (items as List<*>)[index] as Look
                composer.X(-64945913)
                val isSelected = index == (selection as SelectLookUiState).selectedLookIndex
                // Every row receives the same shownState value.
                val shouldShow = shownState.value as Boolean
                val onClick = onItemClick
                // The click action is rebuilt when the callback or the row index changed
                val invalid = composer.f(onClick) or
                    // Kotlin's Boolean or evaluates both sides, so composer.f(onClick) always
                    // runs. If dirty and 0x30 equals 32, invalid is forced true. If dirty and 0x70
                    // equals 16, then 16 xor 48 = 32 and only composer.f decides. If it equals 0,
                    // the result is 48 and composer.d(index) decides.
                    !((((dirty and 0x70) xor 0x30) <= 32 || !composer.d(index)) && (dirty and 0x30) != 32)
                var actionCallback = composer.L()
                if (invalid || actionCallback === l_2.a) {
                    actionCallback = LookClickAction(index, shownState, secondState as b1_2, onClick)
                    composer.i0(actionCallback)
                }
                LookItem(
                    scopeItem,
                    isSelected,
                    actionCallback as () -> Any?,
                    shouldShow,
                    composer,
                    0
                )

                composer.q(false)
            } else {
                composer.R()
            }
            return Unit
        }
    }
}
