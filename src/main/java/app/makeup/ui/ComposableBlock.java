/*
 * Packs the arguments of one of three composable calls so they can be run later as a two-argument
 * function of composer and changed flags. Kind 0 draws the category scroller and kind 1 the color
 * section; both take the same UI state, list state, callbacks, selection type and enabled flag.
 * The second constructor fixes kind 2 and reuses the same fields to hold an ErrorScreen, its
 * modifier, a title and a message. invoke casts the fields back to the types the chosen call
 * needs.
 */
package app.makeup.ui;

import androidx.compose.runtime.s_2;

import functions.ActionCallback;
import functions.BinaryFunction;
import functions.ValueCallback2;

import lazy.items.LazyListState;

import errorscreen.ErrorScreen;
import errorscreen.TextSpec;

import skip.Function;
import skip.Unit;

import app.scanner3.Composer;

public final class ComposableBlock implements BinaryFunction {

    /**
     * This is typed as Object so it can hold either a DiscoverProductsUiState or an ErrorScreen,
     * depending on which constructor ran.
     */
    public final Object state;

    public final Object content;
    public final Object onChange;
    public final Object category;
    public final Function onClick;
    public final int kind;

    public final boolean enabled;

    public final int changedBits;

    public ComposableBlock(DiscoverProductsUiState state, LazyListState content, BinaryFunction _onChange, SelectionType category, ValueCallback2 _onClick, boolean _enabled, int _changedBits, int kind) {
        this.kind = kind;
        this.state = state;
        this.content = content;
        this.onChange = _onChange;
        this.category = category;
        this.onClick = _onClick;
        this.enabled = _enabled;
        this.changedBits = _changedBits;
    }

    public ComposableBlock(ErrorScreen errorScreen, Composer modifier, TextSpec errorTitle, TextSpec errorMessage, boolean _enabled, ActionCallback onClick, int changedBits) {
        // This is always 2, so invoke takes the default branch and calls ErrorScreen.content.
        this.kind = 2;
        this.state = errorScreen;
        this.content = modifier;
        this.onChange = errorTitle;
        this.category = errorMessage;
        this.enabled = _enabled;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is not read; only the stored changedBits are forwarded, with their
        // lowest bit set.
        switch (kind) {
            case 0:
                // changedBits | 1 sets the lowest bit: 6 becomes 7, and an odd value stays the
                // same.
                MakeUpPanelKt.CategoryScroller((DiscoverProductsUiState) state, (LazyListState) content, (BinaryFunction) onChange, (SelectionType) category, (ValueCallback2) onClick, enabled, (s_2) composer, androidx.compose.runtime.b_2.C(changedBits | 1));
                break;
            case 1:
                MakeUpPanelKt.ColorSection((DiscoverProductsUiState) state, (LazyListState) content, (BinaryFunction) onChange, (SelectionType) category, (ValueCallback2) onClick, enabled, (s_2) composer, androidx.compose.runtime.b_2.C(changedBits | 1));
                break;
            default:
                ((ErrorScreen) state).content((Composer) content, (TextSpec) onChange, (TextSpec) category, enabled, (ActionCallback) onClick, (s_2) composer, androidx.compose.runtime.b_2.C(changedBits | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
