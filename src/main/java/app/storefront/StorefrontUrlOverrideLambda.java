package app.storefront;

import androidx.compose.runtime.s_2;
import androidx.fragment.app.m_2;

import kx.y_2;

import app.permission.PermissionState;
import app.ui.dialog.PermissionDialogs;

/**
 * Holds the arguments for a repeat call in one of two forms. Kind 0 redraws
 * StorefrontSettingsContent and kind 1 redraws the permission dialog.
 */
public final class StorefrontUrlOverrideLambda implements xx.e_2 {
    public final int kind;
    /**
     * The Object fields hold different types for each kind. invoke casts them by kind, so they
     * must be set through the matching constructor.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final xx.a_2 closeAction;
    public final xx.a_2 confirmAction;
    public final xx.a_2 secondaryAction;
    public final Object thirdArg;
    public final Object fourthArg;
    public final kx.e_2 trailingCallback;

    /**
     * Sets kind 0. invoke then always passes androidx.compose.runtime.b_2.C(1) as the last
     * argument.
     */
    public StorefrontUrlOverrideLambda(CustomStorefrontConfigUiState firstArg, xx.c_2 secondArg, xx.a_2 closeAction, xx.a_2 confirmAction, xx.a_2 secondaryAction, xx.c_2 thirdArg, xx.c_2 fourthArg, xx.c_2 trailingCallback, int changed) {
        this.kind = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.closeAction = closeAction;
        this.confirmAction = confirmAction;
        this.secondaryAction = secondaryAction;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.trailingCallback = trailingCallback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                {
                    s_2 s2 = (s_2) composer;
                    StorefrontScreensKt.StorefrontSettingsContent((CustomStorefrontConfigUiState) firstArg, (xx.c_2) secondArg, closeAction, confirmAction, secondaryAction, (xx.c_2) thirdArg, (xx.c_2) fourthArg, (xx.c_2) trailingCallback, s2, androidx.compose.runtime.b_2.C(1));
                    break;
                }
            default:
                {
                    s_2 s2 = (s_2) composer;
                    PermissionDialogs.showPermissionDialog((PermissionState) firstArg, (m_2) secondArg, (String) thirdArg, (String) fourthArg, closeAction, confirmAction, secondaryAction, (xx.e_2) trailingCallback, s2, androidx.compose.runtime.b_2.C(1));
                    break;
                }
        }
        // Both kinds return the same y_2.a value.
        return y_2.a;
    }

    /**
     * Sets kind 1. The two Strings are stored in thirdArg and fourthArg and reach
     * showPermissionDialog after the fragment argument.
     */
    public StorefrontUrlOverrideLambda(PermissionState firstArg, m_2 secondArg, String thirdArg, String fourthArg, xx.a_2 closeAction, xx.a_2 confirmAction, xx.a_2 secondaryAction, xx.e_2 trailingCallback, int changed) {
        this.kind = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.closeAction = closeAction;
        this.confirmAction = confirmAction;
        this.secondaryAction = secondaryAction;
        this.trailingCallback = trailingCallback;
    }
}
