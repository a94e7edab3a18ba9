/*
 * A single restart-lambda class serves four NetworkInfoScreen sections that each need only the
 * view model and a composer. The variant fixed at construction chooses which section is redrawn on
 * each call.
 */
package app.netinfo;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeVariantLambda implements Function2 {
    public final int variant;
    public final WifiViewModel viewModel;

    /**
     * The second constructor argument is not stored.
     */
    public ComposeVariantLambda(WifiViewModel wifiViewModel, int ignored, int variantRef) {
        this.variant = variantRef;
        this.viewModel = wifiViewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variant 0 draws the retry button, 1 the connection details and 2 the Wi-Fi details; any
        // other value, negative ones included, falls through to the device details.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Each branch passes flags built from the constant 1, so changedArg is never used.
                int changed = b_2.C(1);
                NetworkInfoScreen.renderRetryButton(this.viewModel, composer, changed);
                break;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int changed2 = b_2.C(1);
                NetworkInfoScreen.renderConnectionDetails(this.viewModel, composer2, changed2);
                break;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int changed3 = b_2.C(1);
                NetworkInfoScreen.renderWifiDetails(this.viewModel, composer3, changed3);
                break;
            default:
                Composer composer4 = (Composer) composerArg;
                int changed4 = b_2.C(1);
                NetworkInfoScreen.renderDeviceDetails(this.viewModel, composer4, changed4);
                break;
        }
        return Unit.INSTANCE;
    }
}
