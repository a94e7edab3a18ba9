package app.inbox.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;

import skip2.ActionCallback;

public final class BackClickHandler implements ActionCallback {
    public final boolean isEnabled;
    public final boolean isVisible;
    public final Function0 onBack;
    public final NavController navigator;

    public BackClickHandler(boolean isEnabled, boolean isVisible, Function0 onBack, NavController navigator) {
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.onBack = onBack;
        this.navigator = navigator;
    }

    @Override
    public Object invoke() {

        // If either flag is set, the caller's onBack runs. navigator.navigateUp() runs only when both are
        // false. SetTitleCoroutine applies the same condition.
        if (this.isEnabled || this.isVisible) {
            this.onBack.invoke();
        } else {
            this.navigator.navigateUp();
        }

        return Unit.INSTANCE;
    }
}
