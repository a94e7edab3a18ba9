package app.makeup.ui;

import com.talsarex.seldaro.model.MakeUpCategoryListItem;

import functions.ActionCallback;
import functions.ValueCallback2;

import skip.Unit;

/**
 * Click handler that hands the captured category item to onSelect and returns Unit.
 */
public final class CategoryItemClick implements ActionCallback {

    public final int index;
    public final ValueCallback2 onSelect;
    public final MakeUpCategoryListItem item;

    public CategoryItemClick(ValueCallback2 _onSelect, MakeUpCategoryListItem _item, int _index) {
        this.index = _index;
        this.onSelect = _onSelect;
        this.item = _item;
    }

    @Override
    public final Object invoke() {
        onSelect.invoke(item);
        return Unit.INSTANCE;
    }
}
