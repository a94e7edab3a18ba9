/*
 * Adapts a button composable to a two-argument callback that takes a composer and an int, and
 * passes along the stored modifier, text, click callback and enabled flag. Which button is drawn
 * depends only on which constructor built the object.
 */
package app.newlocale.ui;

import kx.y_2;

import n2.s_2;

import onboarding.OnboardingScreenKt;

public final class ComposeAction implements xx.e_2 {
    public final int mode;
    public final s_2 modifier;
    public final String text;
    public final xx.a_2 onClick;
    public final boolean enabled;

    /**
     * Taking onClick before enabled selects mode 1, the StartFeatureButton branch; the trailing
     * int is ignored.
     */
    public ComposeAction(s_2 modifier, String text, xx.a_2 onClick, boolean enabled, int i) {
        this.mode = 1;
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Override // xx.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) obj;
                ((Number) obj2).intValue();
                NewLocaleScreensKt.LocaleButton(androidx.compose.runtime.b_2.C(7), composer, this.text, this.modifier, this.onClick, this.enabled);
                return y_2.a;
            default:
                androidx.compose.runtime.s_2 composer2 = (androidx.compose.runtime.s_2) obj;
                ((Number) obj2).intValue();
                OnboardingScreenKt.StartFeatureButton(androidx.compose.runtime.b_2.C(1), composer2, this.text, this.modifier, this.onClick, this.enabled);
                return y_2.a;
        }
    }

    /**
     * Taking enabled before onClick selects mode 0, the LocaleButton branch, so swapping these two
     * arguments changes which button is drawn.
     */
    public ComposeAction(s_2 modifier, String text, boolean enabled, xx.a_2 onClick, int i) {
        this.mode = 0;
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
    }
}
