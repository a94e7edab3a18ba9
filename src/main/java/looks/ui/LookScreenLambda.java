/*
 * Compose content functions for the look-selection fragment, picked by a fixed index. Indices 0, 1
 * and 2 wrap a new instance of this class, with index 4, 3 or 5 respectively, inside AppTheme.
 * Index 3 draws before/after buttons, and 4 draws the look selection content from the discover
 * view model's state. Any other index draws the products button. Branches read state through
 * UiHelpers.rememberLifecycleState and keep callbacks in the composer, rebuilding them when h
 * reports the fragment or L returns l_2.a.
 */
package looks.ui;

import app.welrotia.BeforeAfterComposables;
import app.welrotia.BeforeAfterUiState;
import app.flow.SwitchLambda;
import app.ui.common.UiHelpers;
import app.ui.compose.AppThemeKt;
import app.ui.products.ProductsButtonKt;

import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.w0_2;
import androidx.compose.runtime.x2_2;

import com.talsarex.seldaro.ui.bm_looks.SelectLookFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LookScreenLambda implements Function2 {
    public final int index;
    public final SelectLookFragment fragment;

    public LookScreenLambda(SelectLookFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0: {
                s_2 composerImpl = (s_2)p1;
                int changed = (Integer)p2;
                // O receives bit 1 of changed and whether the low two bits differ from 2. When it
                // returns false, R is called and nothing is drawn; for changed = 2 the second
                // argument is false.
                if(composerImpl.O(changed & 1, (changed & 3) != 2)) {
                    // The themed body is this class with index 4, the look selection content.
                    AppThemeKt.AppTheme(null, null, null, j2.h_2.e(586427145, new LookScreenLambda(this.fragment, 4), composerImpl), composerImpl, 3072, 7);
                }
                else {
                    composerImpl.R();
                }

                return Unit.INSTANCE;
            }

            case 1: {
                s_2 composerImpl = (s_2)p1;
                int changed = (Integer)p2;
                if(composerImpl.O(changed & 1, (changed & 3) != 2)) {
                    // Wraps index 3, the before/after buttons.
                    AppThemeKt.AppTheme(null, null, null, j2.h_2.e(-1071887694, new LookScreenLambda(this.fragment, 3), composerImpl), composerImpl, 3072, 7);
                }
                else {
                    composerImpl.R();
                }

                return Unit.INSTANCE;
            }

            case 2: {
                s_2 composerImpl = (s_2)p1;
                int changed = (Integer)p2;
                if(composerImpl.O(changed & 1, (changed & 3) != 2)) {
                    // Wraps index 5, which falls through to the products button branch.
                    AppThemeKt.AppTheme(null, null, null, j2.h_2.e(-1204211439, new LookScreenLambda(this.fragment, 5), composerImpl), composerImpl, 3072, 7);
                }
                else {
                    composerImpl.R();
                }

                return Unit.INSTANCE;
            }

            case 3: {
                s_2 composerImpl = (s_2)p1;
                int changed = (Integer)p2;
                if(composerImpl.O(changed & 1, (changed & 3) != 2)) {
                    SelectLookFragment selectLookFragment = this.fragment;
                    // The before/after state is read each time this runs, and its isVisible value
                    // is passed to showButtons below.
                    x2_2 stateFlowWithLifecycle = UiHelpers.rememberLifecycleState(selectLookFragment.getLooksViewModel().beforeAfterState, composerImpl);
                    boolean fragmentChanged = composerImpl.h(selectLookFragment);
                    Object firstCallback = composerImpl.L();
                    w0_2 entryPoint = l_2.a;
                    // A new index-1 callback, which sends the before/after mode event, is built
                    // and stored with i0 only when h reports true for the fragment or L returns
                    // l_2.a. Otherwise the object from L is reused.
                    if(fragmentChanged || firstCallback == entryPoint) {
                        firstCallback = new LookScreenCallback(selectLookFragment, 1);
                        composerImpl.i0(firstCallback);
                    }

                    Function0 onBeforeAfter = (Function0)firstCallback;
                    boolean fragmentChangedAgain = composerImpl.h(selectLookFragment);
                    Object secondCallback = composerImpl.L();
                    // The same check runs again for the second callback, index 2, which asks the
                    // looks view model to handle a close.
                    if(fragmentChangedAgain || secondCallback == entryPoint) {
                        secondCallback = new LookScreenCallback(selectLookFragment, 2);
                        composerImpl.i0(secondCallback);
                    }

                    BeforeAfterComposables.showButtons(onBeforeAfter, (Function0)secondCallback, ((BeforeAfterUiState)stateFlowWithLifecycle.getValue()).isVisible, composerImpl, 0);
                }
                else {
                    composerImpl.R();
                }

                return Unit.INSTANCE;
            }

            case 4: {
                s_2 composerImpl = (s_2)p1;
                int changed = (Integer)p2;
                if(composerImpl.O(changed & 1, (changed & 3) != 2)) {
                    SelectLookFragment selectLookFragment = this.fragment;
                    // The discover view model's uiState is read here, while the looks view model
                    // is passed separately to SelectLookContent.
                    SelectLookUiState uiState = (SelectLookUiState)UiHelpers.rememberLifecycleState(selectLookFragment.getDiscoverViewModel().uiState, composerImpl).getValue();
                    boolean fragmentChanged = composerImpl.h(selectLookFragment);
                    Object callback = composerImpl.L();
                    if(fragmentChanged || callback == l_2.a) {
                        // SwitchLambda index 23 over the fragment is the callback handed to
                        // SelectLookContent, cast to xx.c_2.
                        callback = new SwitchLambda(selectLookFragment, 23);
                        composerImpl.i0(callback);
                    }

                    SelectLookScreen.SelectLookContent(uiState, (xx.c_2)callback, null, selectLookFragment.getLooksViewModel(), composerImpl, 0);
                }
                else {
                    composerImpl.R();
                }

                return Unit.INSTANCE;
            }
        }

        // Reached for index 5 and any other index not handled above.
        s_2 composerImpl = (s_2)p1;
        int changed = (Integer)p2;
        if(composerImpl.O(changed & 1, (changed & 3) != 2)) {
            SelectLookFragment selectLookFragment = this.fragment;
            b1_2 mutableState = UiHelpers.rememberLifecycleState(selectLookFragment.getLooksViewModel().productsButtonState, composerImpl);

            boolean fragmentChanged = composerImpl.h(selectLookFragment);
            Object callback = composerImpl.L();
            // The same reuse rule applies: the index-0 callback, which opens the products list, is
            // rebuilt only when h reports true or L returns l_2.a.
            if(fragmentChanged || callback == l_2.a) {
                callback = new LookScreenCallback(selectLookFragment, 0);
                composerImpl.i0(callback);
            }

            // productsButtonState is passed as the remembered holder itself, not its current value
            // as in the other branches.
            ProductsButtonKt.ProductsButton(mutableState, (Function0)callback, composerImpl, 0);
        }
        else {
            composerImpl.R();
        }

        return Unit.INSTANCE;
    }
}
