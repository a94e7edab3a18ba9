/*
 * Supplies the start screen's composable content in two nested steps chosen by kind. Kind 0 wraps
 * a kind 1 instance with j2.h_2.e and passes it to r1_2.a. Kind 1 reads the fragment's UI state
 * and hands it, together with look and product actions, to UiHelpers.StartScreen.
 */
package app.ui.actions;

import app.ui.compose.r1_2;

import androidx.compose.runtime.s_2;
import androidx.compose.runtime.w0_2;

import app.ui.common.UiHelpers;

import com.talsarex.seldaro.ui.bm_start.StartSeldaRoFragment;

import kx.y_2;

public final class StartScreenContent implements xx.e_2 {
    public final int kind;
    public final StartSeldaRoFragment fragment;

    public StartScreenContent(StartSeldaRoFragment startSeldaRoFragment, int kind) {
        this.kind = kind;
        this.fragment = startSeldaRoFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                s_2 composer = (s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body runs only when composer.O returns true for bit 0 and for whether the
                // two low bits differ from 2; for intValue 2 that second value is false, for 1 or
                // 3 it is true. Otherwise R is called instead.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    r1_2.a(null, null, null, j2.h_2.e(-78021501, new StartScreenContent(this.fragment, 1), composer), composer, 3072, 7);
                } else {
                    composer.R();
                }
                return y_2.a;
            default:
                s_2 composer2 = (s_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.O(intValue2 & 1, (intValue2 & 3) != 2)) {
                    StartSeldaRoFragment startSeldaRoFragment = this.fragment;
                    SeldaRoStartUiState seldaRoStartUiState = (SeldaRoStartUiState) UiHelpers.collectState(startSeldaRoFragment.getViewModel().uiState, composer2).getValue();
                    boolean changed = composer2.h(startSeldaRoFragment);
                    // A new ShowScreenAction is built and passed to i0 only when h reports the
                    // fragment as changed or L returns the l_2.a marker; otherwise the object L
                    // returned is reused.
                    Object onLooks = composer2.L();
                    w0_2 empty = androidx.compose.runtime.l_2.a;
                    if (changed || onLooks == empty) {
                        onLooks = new ShowScreenAction(startSeldaRoFragment, 0);
                        composer2.i0(onLooks);
                    }
                    xx.a_2 showLooks = (xx.a_2) onLooks;
                    boolean changed2 = composer2.h(startSeldaRoFragment);
                    Object onProducts = composer2.L();
                    if (changed2 || onProducts == empty) {
                        onProducts = new ShowScreenAction(startSeldaRoFragment, 1);
                        composer2.i0(onProducts);
                    }
                    UiHelpers.StartScreen(null, seldaRoStartUiState, showLooks, (xx.a_2) onProducts, composer2, 0);
                } else {
                    composer2.R();
                }
                return y_2.a;
        }
    }
}
