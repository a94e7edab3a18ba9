/*
 * Binds an index and an item to a two-argument selection callback, so a click can report both
 * without taking any arguments. The selector decides how the item is cast before onSelect receives
 * the index and item.
 */
package app.makeup.ui;

import com.talsarex.seldaro.model.ColorItem;
import com.talsarex.seldaro.model.MakeUpCategoryListItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ItemSelectCallback implements Function0 {

    public final int changedBits;
    public final Function2 onSelect;
    public final int index;
    public final Object item;

    public ItemSelectCallback(int _index, int _changedBits, Object _item, Function2 _onSelect) {
        this.changedBits = _changedBits;
        this.onSelect = _onSelect;
        this.index = _index;
        this.item = _item;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 1 both cast to ColorItem, while any other value casts to
        // MakeUpCategoryListItem; an item of the wrong type throws ClassCastException.
        switch (changedBits) {
            case 0:
                // The int index is boxed to an Integer on its way to onSelect.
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
