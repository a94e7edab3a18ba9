package app.inbox.ui;

import kx.y_2;

import skip2.ActionCallback;

import w8.i0_2;

public final class BackClickHandler implements ActionCallback {
    public final boolean isEnabled;
    public final boolean isVisible;
    public final ActionCallback onBack;
    public final i0_2 navigator;

    public BackClickHandler(boolean isEnabled, boolean isVisible, ActionCallback onBack, i0_2 navigator) {
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.onBack = onBack;
        this.navigator = navigator;
    }

    @Override
    public Object invoke() {

        // If either flag is set, the caller's onBack runs. navigator.u() runs only when both are
        // false. SetTitleCoroutine applies the same condition.
        if (this.isEnabled || this.isVisible) {
            this.onBack.invoke();
        } else {
            this.navigator.u();
        }

        return y_2.a;
    }
}
