/*
 * Turns a click on one makeup category entry into a no-argument function that hands the stored
 * item to the onSelect callback and returns Unit.
 */
package app.makeup.ui;

import com.talsarex.seldaro.model.MakeUpCategoryListItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CategoryItemClick implements Function0 {

    public final int index;
    public final Function1 onSelect;
    public final MakeUpCategoryListItem item;

    public CategoryItemClick(Function1 _onSelect, MakeUpCategoryListItem _item, int _index) {
        this.index = _index;
        this.onSelect = _onSelect;
        this.item = _item;
    }

    @Override
    public final Object invoke() {
        onSelect.invoke(item);
        // Function0 returns Object, so Unit.INSTANCE is returned to match what Kotlin callers
        // expect.
        return Unit.INSTANCE;
    }
}
