/*
 * Handles a pick by list index in the makeup panel, for either categories or colors depending on
 * changedBits. It first switches selectionMode. It then looks the index up in the matching list of
 * the UI state. Only when an item exists there does it forward the index and item to onItemClick,
 * and only if canSelect is true. In that same case it then sets hasSelection to true.
 */
package app.makeup.ui;

import androidx.compose.runtime.MutableState;

import kotlin.collections.CollectionsKt;

import com.talsarex.seldaro.model.ColorItem;
import com.talsarex.seldaro.model.MakeUpCategoryListItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CategorySelectionAction implements Function1 {

    public final DiscoverProductsUiState state;

    public final MutableState selectionMode;
    public final Function2 onItemClick;
    public final MutableState canSelect;
    public final MutableState hasSelection;

    /**
     * A value of 0 chooses the category path; any other value chooses the color path.
     */
    public final int changedBits;

    public CategorySelectionAction(DiscoverProductsUiState _state, MutableState _selectionMode, Function2 _onItemClick, MutableState _canSelect, MutableState _hasSelection, int _arg5) {
        this.changedBits = _arg5;
        this.state = _state;
        this.selectionMode = _selectionMode;
        this.onItemClick = _onItemClick;
        this.canSelect = _canSelect;
        this.hasSelection = _hasSelection;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = changedBits;
        // The argument must be an Integer; a null would throw NullPointerException when it is
        // unboxed into idx2.
        Integer idx = (Integer) obj;
        switch (kind) {
            case 0: {
                int idx2 = idx;
                // The mode is set before the lookup, so even an index out of range still switches
                // to CATEGORY.
                selectionMode.setValue(SelectionType.CATEGORY);
                // getOrNull returns null for a negative index or one past the end, such as index 5
                // on a 3-item list, and the rest of the case is then skipped.
                MakeUpCategoryListItem item = (MakeUpCategoryListItem) CollectionsKt.getOrNull(state.getCategoryOptions(), idx2);
                if (item != null) {
                    if ((Boolean) canSelect.getValue()) {
                        onItemClick.invoke(idx, item);
                    }
                    // hasSelection becomes true whenever the item exists, even when canSelect is
                    // false and no click was forwarded.
                    hasSelection.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            default: {
                int idx2 = idx;
                // As in the category path, the mode switches to COLOR before the index is checked.
                selectionMode.setValue(SelectionType.COLOR);
                ColorItem item = (ColorItem) CollectionsKt.getOrNull(state.getColorOptions(), idx2);
                if (item != null) {
                    if ((Boolean) canSelect.getValue()) {
                        onItemClick.invoke(idx, item);
                    }
                    hasSelection.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
