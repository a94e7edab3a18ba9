/*
 * Composable lambda that forwards stored arguments to one of three screens:
 * TakenPictureScreen.content, ArtNumberDialogs.sendButton or StorefrontScreensKt.UrlTextField. The
 * three constructors set variant 0, 1 or 2, and target, onAction and label hold different types in
 * each, so each branch casts them back to what its constructor stored.
 */
package seldaro;

import androidx.compose.runtime.s_2;

import kx.y_2;

import m3.e2_2;

import app.scanner2.ArtNumberDialogs;

import app.storefront.StorefrontScreensKt;

public final class SelfieContent implements xx.e_2 {
    public final int variant;
    public final boolean flag;
    /**
     * A modifier for variants 0 and 1, an e2_2 value for variant 2.
     */
    public final Object target;
    public final kx.e_2 onAction;
    /**
     * The ArtNumberDialogs for variant 1, a second action for variant 0, the text for variant 2.
     */
    public final Object label;

    /**
     * The trailing int is not stored by any constructor.
     */
    public SelfieContent(ArtNumberDialogs dialogs, n2.s_2 modifier, boolean flag, xx.a_2 actionCallback, int i) {
        this.variant = 1;
        this.label = dialogs;
        this.target = modifier;
        this.flag = flag;
        this.onAction = actionCallback;
    }

    public SelfieContent(e2_2 value, xx.c_2 valueCallback, boolean flag, String text, int i) {
        this.variant = 2;
        this.target = value;
        this.onAction = valueCallback;
        this.flag = flag;
        this.label = text;
    }

    public SelfieContent(boolean flag, n2.s_2 modifier, xx.a_2 actionCallback, xx.a_2 actionCallback2, int i) {
        this.variant = 0;
        this.flag = flag;
        this.target = modifier;
        this.onAction = actionCallback;
        this.label = actionCallback2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        s_2 composer;
        switch (variant) {
            case 0:
                composer = (s_2) p1;
                ((Integer) p2).getClass();
                int changed = androidx.compose.runtime.b_2.C(1);
                TakenPictureScreen.content(flag, (n2.s_2) target, (xx.a_2) onAction, (xx.a_2) label, (s_2) composer, changed);
                break;
            case 1:
                composer = (s_2) p1;
                ((Integer) p2).getClass();
                ((ArtNumberDialogs) label).sendButton(androidx.compose.runtime.b_2.C(24583), (s_2) composer, (n2.s_2) target, (xx.a_2) onAction, flag);
                break;
            default:
                composer = (s_2) p1;
                ((Integer) p2).getClass();
                int changed2 = androidx.compose.runtime.b_2.C(7);
                StorefrontScreensKt.UrlTextField((e2_2) target, (xx.c_2) onAction, flag, (String) label, (s_2) composer, changed2);
                break;
        }
        // Every branch returns y_2.a once its screen call returns.
        return y_2.a;
    }
}
