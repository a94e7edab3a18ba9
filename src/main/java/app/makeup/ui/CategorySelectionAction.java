package app.makeup.ui;

import androidx.compose.runtime.b1_2;

import collections.ArrayListUtils;

import com.talsarex.seldaro.model.ColorItem;
import com.talsarex.seldaro.model.MakeUpCategoryListItem;

import functions.BinaryFunction;
import functions.ValueCallback2;

import skip.Unit;

/**
 * Handles a tap by index. changedBits 0 reads from categoryOptions; any other value reads from
 * colorOptions.
 */
public final class CategorySelectionAction implements ValueCallback2 {

    public final DiscoverProductsUiState state;

    public final b1_2 selectionMode;
    public final BinaryFunction onItemClick;
    public final b1_2 canSelect;
    public final b1_2 hasSelection;

    public final int changedBits;

    public CategorySelectionAction(DiscoverProductsUiState _state, b1_2 _selectionMode, BinaryFunction _onItemClick, b1_2 _canSelect, b1_2 _hasSelection, int _arg5) {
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
        Integer idx = (Integer) obj;
        switch (kind) {
            case 0: {
                int idx2 = idx;
                // The mode changes before the lookup, so even an index outside the list switches
                // the selection mode.
                selectionMode.setValue(SelectionType.CATEGORY);
                // getOrNull yields null for an index outside the list, and then nothing else
                // happens.
                MakeUpCategoryListItem item = (MakeUpCategoryListItem) ArrayListUtils.getOrNull(state.categoryOptions, idx2);
                if (item != null) {
                    // onItemClick runs only when canSelect is true, but hasSelection becomes true
                    // for any found item either way.
                    if ((Boolean) canSelect.getValue()) {
                        onItemClick.invoke(idx, item);
                    }
                    hasSelection.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            default: {
                int idx2 = idx;
                // Same rules as the category branch, applied to colorOptions with
                // SelectionType.COLOR.
                selectionMode.setValue(SelectionType.COLOR);
                ColorItem item = (ColorItem) ArrayListUtils.getOrNull(state.colorOptions, idx2);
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
