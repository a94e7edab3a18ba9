package app.inbox.ui;

import androidx.compose.runtime.b1_2;

import jy.y_2;

import qx.i_2;

import skip2.BinaryFunction;

import suspension.CoroutineSuspendMarker;

/**
 * Sets the title state once and completes without suspending.
 */
public final class SetTitleCoroutine extends i_2 implements BinaryFunction {
    public final boolean isEnabled;
    public final boolean isVisible;
    public final String title;
    public final String fallbackTitle;
    public final b1_2 titleState;

    public SetTitleCoroutine(boolean isEnabled, boolean isVisible, String title, String fallbackTitle, b1_2 titleState, ox.c_2 completion) {
        super(2, completion);

        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.title = title;
        this.fallbackTitle = fallbackTitle;
        this.titleState = titleState;
    }

    @Override
    public final ox.c_2 i(Object scope, ox.c_2 completion) {
        // Each launch gets its own copy, bound to the given completion.
        return new SetTitleCoroutine(this.isEnabled, this.isVisible, this.title, this.fallbackTitle, this.titleState, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        var coroutine = (SetTitleCoroutine) i((y_2) scope, (ox.c_2) completion);
        kx.y_2 unit = kx.y_2.a;

        // The value from k is dropped, so invoke always returns kx.y_2.a.
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        CoroutineSuspendMarker marker = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
        com.google.common.util.concurrent.b_2.J(result);

        // Either flag selects title, and both false selects fallbackTitle. This matches the branch
        // in BackClickHandler.
        String text = this.isEnabled || this.isVisible ? this.title : this.fallbackTitle;
        this.titleState.setValue(text);

        return kx.y_2.a;
    }
}
