/*
 * Sends one SeldaRo action to the fragment's view model when invoked: kind 0 sends SHOW_LOOKS and
 * any other kind sends SHOW_PRODUCTS.
 */
package app.ui.actions;

import app.welrotia.SeldaRoAction;
import app.welrotia.SeldaRoViewModel;

import com.talsarex.seldaro.ui.bm_start.StartSeldaRoFragment;

import kx.y_2;

public final class ShowScreenAction implements xx.a_2 {
    public final int kind;
    public final StartSeldaRoFragment fragment;

    public ShowScreenAction(StartSeldaRoFragment startSeldaRoFragment, int kind) {
        this.kind = kind;
        this.fragment = startSeldaRoFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((SeldaRoViewModel) this.fragment.seldaRoViewModel.getValue()).onAction(SeldaRoAction.SHOW_LOOKS);
                return y_2.a;
            default:
                ((SeldaRoViewModel) this.fragment.seldaRoViewModel.getValue()).onAction(SeldaRoAction.SHOW_PRODUCTS);
                return y_2.a;
        }
    }
}
