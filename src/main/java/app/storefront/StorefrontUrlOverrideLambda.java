/*
 * Closure that re-runs one of two composables with arguments captured earlier. The first
 * constructor sets kind 0 and captures the storefront settings state and its callbacks, which
 * invoke passes to StorefrontSettingsContent. The second sets kind 1 and captures a permission
 * state, an m_2, two strings and callbacks for PermissionDialogs.showPermissionDialog. Fields are
 * shared between kinds, so what each one holds depends on kind.
 */
package app.storefront;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.m_2;

import kotlin.Unit;

import app.permission.PermissionState;
import app.ui.dialog.PermissionDialogs;

public final class StorefrontUrlOverrideLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final kotlin.jvm.functions.Function0 closeAction;
    public final kotlin.jvm.functions.Function0 confirmAction;
    public final kotlin.jvm.functions.Function0 secondaryAction;
    /**
     * thirdArg and fourthArg hold Function1 callbacks for kind 0 and Strings for kind 1; invoke
     * casts them according to kind, which each constructor sets to match what it stores.
     */
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Declared as kx.e_2 yet assigned a Function1 in kind 0 and a Function2 in kind 1; invoke
     * casts it back to the matching function type.
     */
    public final kx.e_2 trailingCallback;

    /**
     * Arguments are stored in the order StorefrontSettingsContent takes them, so the three
     * Function0s fill closeAction, confirmAction and secondaryAction in that order.
     */
    public StorefrontUrlOverrideLambda(CustomStorefrontConfigUiState firstArg, kotlin.jvm.functions.Function1 secondArg, kotlin.jvm.functions.Function0 closeAction, kotlin.jvm.functions.Function0 confirmAction, kotlin.jvm.functions.Function0 secondaryAction, kotlin.jvm.functions.Function1 thirdArg, kotlin.jvm.functions.Function1 fourthArg, kotlin.jvm.functions.Function1 trailingCallback, int changed) {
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
        // Each call passes b_2.C(1) as the callee's change mask.
        switch (kind) {
            case 0:
                {
                    Composer s2 = (Composer) composer;
                    StorefrontScreensKt.StorefrontSettingsContent((CustomStorefrontConfigUiState) firstArg, (kotlin.jvm.functions.Function1) secondArg, closeAction, confirmAction, secondaryAction, (kotlin.jvm.functions.Function1) thirdArg, (kotlin.jvm.functions.Function1) fourthArg, (kotlin.jvm.functions.Function1) trailingCallback, s2, androidx.compose.runtime.b_2.C(1));
                    break;
                }
            default:
                {
                    Composer s2 = (Composer) composer;
                    PermissionDialogs.showPermissionDialog((PermissionState) firstArg, (m_2) secondArg, (String) thirdArg, (String) fourthArg, closeAction, confirmAction, secondaryAction, (kotlin.jvm.functions.Function2) trailingCallback, s2, androidx.compose.runtime.b_2.C(1));
                    break;
                }
        }
        // Both kinds return the same Unit.INSTANCE value.
        return Unit.INSTANCE;
    }

    /**
     * Kind 1 keeps its two strings in thirdArg and fourthArg, the fields kind 0 uses for Function1
     * callbacks.
     */
    public StorefrontUrlOverrideLambda(PermissionState firstArg, m_2 secondArg, String thirdArg, String fourthArg, kotlin.jvm.functions.Function0 closeAction, kotlin.jvm.functions.Function0 confirmAction, kotlin.jvm.functions.Function0 secondaryAction, kotlin.jvm.functions.Function2 trailingCallback, int changed) {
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
