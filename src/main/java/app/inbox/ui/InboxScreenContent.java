/*
 * Renders the inbox top bar. When the O check passes, it reads the current title from titleState
 * and builds an actions slot from InboxActionsContent with isEnabled, titleKey and subtitleState.
 * It pairs that slot with a back-click callback in a TransparentAppBarConfig handed to
 * PageNavigation.NavigationBar. The callback is a BackClickHandler kept across calls through the
 * composer's L and i0, and rebuilt only when one of its four inputs is reported changed.
 */
package app.inbox.ui;

import actions.InboxActionsContent;

import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;

import lambdas.ComposableContent;
import lambdas.ComposableLambdaFactory;

import kx.y_2;

import skip2.ActionCallback;
import skip2.BinaryFunction;

import app.navigation.PageNavigation;
import app.navigation.TransparentAppBarConfig;

import colors.StandardColors;

import w8.i0_2;

public final class InboxScreenContent implements BinaryFunction {
    public final boolean isEnabled;
    public final boolean isVisible;
    public final ActionCallback onBack;
    public final i0_2 navigator;
    public final b1_2 titleState;
    public final String titleKey;
    public final b1_2 subtitleState;

    public InboxScreenContent(boolean isEnabled, boolean isVisible, ActionCallback onBack, i0_2 navigator, b1_2 titleState, String titleKey, b1_2 subtitleState) {
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.onBack = onBack;
        this.navigator = navigator;
        this.titleState = titleState;
        this.titleKey = titleKey;
        this.subtitleState = subtitleState;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        final s_2 composerImpl;
        composerImpl = (s_2) composer;

        int intValue;
        intValue = ((Integer) flags).intValue();

        // Flags are split into two arguments: flags 2 gives 0 and false, flags 3 gives 1 and true.
        // When O returns false, nothing is built and R is called instead.
        if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {

            String titleValue = (String) this.titleState.getValue();

            long backgroundColor = StandardColors.barBackground;
            long contentColor = StandardColors.barContent;

            float elevation = 4;
            boolean demoMode = this.isEnabled;

            ComposableContent additionalIcon = ComposableLambdaFactory.create(-1915303426, new InboxActionsContent(demoMode, this.titleKey, this.subtitleState), composerImpl);

            // The non-short-circuit | makes g, f and h run on all four inputs, even after one of
            // them has already returned true.
            boolean backConditionChanged = composerImpl.g(demoMode) | composerImpl.g(this.isVisible) | composerImpl.f(this.onBack) | composerImpl.h(this.navigator);

            Object rememberedCallback = composerImpl.L();
            // A new handler replaces the remembered one when any input changed or when L returned
            // l_2.a. Otherwise the earlier object is reused, so its isEnabled, isVisible, onBack
            // and navigator come from the call that built it.
            if (backConditionChanged || rememberedCallback == l_2.a) {
                rememberedCallback = new BackClickHandler(demoMode, this.isVisible, this.onBack, this.navigator);
                composerImpl.i0(rememberedCallback);
            }

            ActionCallback backClick = (ActionCallback) rememberedCallback;

            TransparentAppBarConfig config = new TransparentAppBarConfig(backgroundColor, false, contentColor, "inbox_screen_title", null, "inbox_screen_back_button", additionalIcon, elevation, false, 0L, backClick, false, null, null, null, 31504);

            PageNavigation.NavigationBar(null, titleValue, null, config, null, composerImpl, 384, 17);

        } else composerImpl.R();

        return y_2.a;
    }
}
