/*
 * Delays drawing one selectable button until a composer runs it. Depending on the stored selector,
 * it draws a category button from a String, a color button from a ColorItem, or a look item from a
 * Look. Each one gets the same enabled flag, click callback and selected state.
 */
package app.makeup.ui;

import androidx.compose.runtime.s_2;

import com.talsarex.seldaro.model.ColorItem;
import com.talsarex.seldaro.model.article.seldaro.look.Look;

import functions.ActionCallback;
import functions.BinaryFunction;

import looks.ui.SelectLookComposables;

import skip.Unit;

public final class ItemContentBlock implements BinaryFunction {

    public final Object content;
    public final boolean enabled;
    public final ActionCallback onClick;
    public final boolean selected;

    public final int changedBits;

    public ItemContentBlock(Object _content, boolean _enabled, ActionCallback _onClick, boolean _selected, int _changedBits, int kind) {
        // changedBits takes the constructor's final argument and picks the branch in invoke: 0 for
        // category, 1 for color, anything else for look.
        this.changedBits = kind;
        this.content = _content;
        this.enabled = _enabled;
        this.onClick = _onClick;
        this.selected = _selected;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // content must match the type of the chosen branch; a ColorItem with selector 0, for
        // example, throws ClassCastException at the String cast.
        switch (changedBits) {
            case 0:
                MakeUpPanelKt.CategoryButton((String) content, enabled, onClick, selected, (s_2) composer, androidx.compose.runtime.b_2.C(1));
                break;
            case 1:
                MakeUpPanelKt.ColorButton((ColorItem) content, enabled, onClick, selected, (s_2) composer, androidx.compose.runtime.b_2.C(1));
                break;
            default:
                SelectLookComposables.LookItem((Look) content, enabled, onClick, selected, (s_2) composer, androidx.compose.runtime.b_2.C(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
