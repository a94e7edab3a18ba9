/*
 * Adapts one of nine composable screen functions to a two-argument callback, with kind choosing
 * the function and target supplying its state or model. invoke takes the composer as obj, ignores
 * obj2, and forwards flags with its lowest bit set through b_2.C. For example, flags 0 becomes 1
 * and flags 6 becomes 7, while flags 5 stays 5.
 */
package app.ui.actions;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.s_2;

import app.camera.ui.HintModel;
import app.camera.ui.SylaRexScreensKt;
import app.locale.LocaleScreens;
import app.model.ScreenModel;
import app.scan.ScannerScreenKt;
import app.scan.ScannerState;
import app.scanner.ScannerDialogs;
import app.screens.ModelScreens;
import app.zenmetor.SylaRexScreens;
import app.ui.common.UiHelpers;

import com.talsarex.base.locale.AppLocale;
import com.talsarex.main.ui.settings.DevSettingsViewModel;
import com.talsarex.main.ui.settings.SettingsScreens;
import com.talsarex.main.ui.settings.SettingsUiState;

import kx.y_2;

public final class SettingsScreenLambda implements xx.e_2 {
    public final int kind;
    public final Object target;
    /**
     * Passed on unchanged except for the lowest bit, which invoke always sets before calling
     * b_2.C.
     */
    public final int flags;

    public SettingsScreenLambda(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // target must match the kind's cast, for example a ScannerState for kind 3; any value from
        // 8 up reaches the default ConcernDetailToolbar branch.
        switch (this.kind) {
            case 0:
                UiHelpers.SeldaRoStart((SeldaRoStartUiState) this.target, (s_2) obj, b_2.C(this.flags | 1));
                return y_2.a;
            case 1:
                SettingsScreens.DevSettingsScreen((DevSettingsViewModel) this.target, (s_2) obj, b_2.C(this.flags | 1));
                return y_2.a;
            case 2:
                SettingsScreens.SettingsScreen((SettingsUiState) this.target, (s_2) obj, b_2.C(this.flags | 1));
                return y_2.a;
            case 3:
                ScannerScreenKt.ScannerScreen((ScannerState) this.target, (s_2) obj, b_2.C(this.flags | 1));
                return y_2.a;
            case 4:
                ScannerScreenKt.ScannerDialogHost((ScannerDialogs) this.target, (s_2) obj, b_2.C(this.flags | 1));
                return y_2.a;
            case 5:
                ModelScreens.ModelScreen((ScreenModel) this.target, (s_2) obj, b_2.C(this.flags | 1));
                return y_2.a;
            case 6:
                LocaleScreens.LocaleSelector((AppLocale) this.target, (s_2) obj, b_2.C(this.flags | 1));
                return y_2.a;
            case 7:
                SylaRexScreensKt.showHint((HintModel) this.target, (s_2) obj, b_2.C(this.flags | 1));
                return y_2.a;
            default:
                SylaRexScreens.ConcernDetailToolbar((xx.a_2) this.target, (s_2) obj, b_2.C(this.flags | 1));
                return y_2.a;
        }
    }

    /**
     * Fixes kind to 1, so target is always a DevSettingsViewModel here.
     */
    public SettingsScreenLambda(DevSettingsViewModel viewModel, int flags) {
        this.kind = 1;
        this.target = viewModel;
        this.flags = flags;
    }

    /**
     * Fixes kind to 7, routing invoke to showHint.
     */
    public SettingsScreenLambda(HintModel hintModel, int flags) {
        this.kind = 7;
        this.target = hintModel;
        this.flags = flags;
    }
}
