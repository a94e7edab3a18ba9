package app.makeup.ui;

import com.talsarex.seldaro.model.ColorItem;
import com.talsarex.seldaro.model.MakeUpCategoryListItem;

import functions.ActionCallback;
import functions.BinaryFunction;

import skip.Unit;

public final class ItemSelectCallback implements ActionCallback {

    public final int changedBits;
    public final BinaryFunction onSelect;
    public final int index;
    public final Object item;

    public ItemSelectCallback(int _index, int _changedBits, Object _item, BinaryFunction _onSelect) {
        this.changedBits = _changedBits;
        this.onSelect = _onSelect;
        this.index = _index;
        this.item = _item;
    }

    @Override
    public final Object invoke() {
        // changedBits only selects the cast: 0 and 1 treat item as a ColorItem, and anything else
        // as a MakeUpCategoryListItem. A mismatch throws ClassCastException.
        switch (changedBits) {
            case 0:
                onSelect.invoke(index, (ColorItem) item);
                break;
            case 1:
                onSelect.invoke(index, (ColorItem) item);
                break;
            default:
                onSelect.invoke(index, (MakeUpCategoryListItem) item);
                break;
        }
        return Unit.INSTANCE;
    }
}
