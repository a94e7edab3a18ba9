/*
 * Wraps one of three new-locale composables as a two-argument callback over a composer and an int,
 * all sharing the same view model and dismiss callback. The mode picks the branch: 0 puts
 * NewLocaleContent behind a composer check and a cached ProviderFactory, 1 draws NewLocaleScreen,
 * and any other value draws NewLocaleContent directly.
 */
package app.newlocale.ui;

import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;

import kx.y_2;

import navigation.ProviderFactory;

public final class ComposeLambda implements xx.e_2 {
    public final int mode;
    public final NewLocaleViewModel state;
    public final xx.a_2 onDismiss;

    /**
     * The mode comes from the last int; the int before it is not used.
     */
    public ComposeLambda(NewLocaleViewModel newLocaleViewModel, xx.a_2 actionCallback, int i, int i2) {
        this.mode = i2;
        this.state = newLocaleViewModel;
        this.onDismiss = actionCallback;
    }

    public ComposeLambda(NewLocaleViewModel newLocaleViewModel, xx.a_2 actionCallback) {
        this.mode = 0;
        this.state = newLocaleViewModel;
        this.onDismiss = actionCallback;
    }

    @Override // xx.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                s_2 composer = (s_2) obj;
                int changed = ((Number) obj2).intValue();
                // The second argument is false only when the low two bits of changed are exactly
                // 2: changed 2 or 6 gives false, while 0 or 3 gives true.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    Object cached = composer.L();
                    // A ProviderFactory is built and handed to i0 only when L returns l_2.a;
                    // otherwise the object returned by L is passed on as is.
                    if (cached == l_2.a) {
                        cached = new ProviderFactory(20);
                        composer.i0(cached);
                    }
                    mz.d_2.a(true, (xx.a_2) cached, composer, 54, 0);
                    NewLocaleScreensKt.NewLocaleContent(this.state, this.onDismiss, composer, 0);
                } else {
                    composer.R();
                }
                return y_2.a;
            case 1:
                s_2 composer2 = (s_2) obj;
                ((Number) obj2).intValue();
                NewLocaleScreensKt.NewLocaleScreen(this.state, this.onDismiss, composer2, androidx.compose.runtime.b_2.C(1));
                return y_2.a;
            default:
                s_2 composer3 = (s_2) obj;
                ((Number) obj2).intValue();
                NewLocaleScreensKt.NewLocaleContent(this.state, this.onDismiss, composer3, androidx.compose.runtime.b_2.C(1));
                return y_2.a;
        }
    }
}
