package app.storefront;

import app.dispatch.s0;

import androidx.compose.runtime.s_2;
import androidx.compose.runtime.w0_2;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.p1_2;

import com.talsarex.main.ui.settings.url_override.StorefrontUrlOverrideActivity;

import kx.y_2;

import app.theme.ColorPalette;

import w1.b0_2;
import w1.d0_2;

/**
 * Composable body for the storefront URL override screen. Kind 0 draws a themed wrapper, and any
 * other kind draws the settings content shown inside that wrapper.
 */
public final class StorefrontUrlOverrideContent implements xx.e_2 {
    public final int kind;
    public final StorefrontUrlOverrideActivity activity;

    public StorefrontUrlOverrideContent(StorefrontUrlOverrideActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Both branches return this value, whether they draw or take the R() path.
        y_2 unit = y_2.a;
        switch (kind) {
            case 0:
                {
                    s_2 composer = (s_2) arg0;
                    int changed = (Integer) arg1;
                    // The second argument depends on the low two bits: changed 2 gives false,
                    // while 0, 1 and 3 give true.
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Themed wrapper around the settings screen (kind 1)
                        f0.f_2.b(b0_2.a((b0_2) composer.j(d0_2.a), ColorPalette.primary, 8190), null, null,
                                j2.h_2.e(49325760, new StorefrontUrlOverrideContent(this.activity, 1), composer), composer, 3072, 6);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            default:
                {
                    s_2 composer = (s_2) arg0;
                    int changed = (Integer) arg1;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        ma.e_2.r(0, composer);
                        composer.Y(1890788296);
                        // A missing store owner throws IllegalStateException instead of building
                        // the view model without one.
                        p1_2 storeOwner = o6.a_2.a(composer);
                        if (storeOwner == null) {
                            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        }
                        dx.g_2 scope = eq.a_2.p(storeOwner, composer);
                        composer.Y(1729797275);
                        // Owners that are n_2 supply their own extras through e(). All other
                        // owners fall back to n6.a_2.b.
                        n6.b_2 extras = storeOwner instanceof n_2 ? ((n_2) storeOwner).e() : n6.a_2.b;
                        i1_2 resolved = androidx.camera.core.e_2.O0(StorefrontSettingsViewModel.class, storeOwner, scope, extras, composer);
                        // These two q(false) calls match the two Y calls above, so add or remove
                        // them in pairs.
                        composer.q(false);
                        composer.q(false);
                        StorefrontSettingsViewModel viewModel = (StorefrontSettingsViewModel) resolved;
                        // The ui state value is read once for this pass.
                        CustomStorefrontConfigUiState uiState = (CustomStorefrontConfigUiState) viewModel.uiState.getValue();

                        // Each callback below is rebuilt only when h reports true for its receiver
                        // or L returns the l_2.a value. Otherwise the stored reference is reused,
                        // so the screen keeps the same callback objects between passes.
                        boolean viewModelChanged = composer.h(viewModel);
                        Object urlInputRef = composer.L();
                        w0_2 empty = androidx.compose.runtime.l_2.a;
                        if (viewModelChanged || urlInputRef == empty) {
                            a1.c_2 reference = new a1.c_2(1, viewModel, StorefrontSettingsViewModel.class, "onUrlInput",
                                    "onUrlInput(Ljava/lang/String;)V", 0, 17);
                            composer.i0(reference);
                            urlInputRef = reference;
                        }
                        xx.c_2 onUrlInput = (xx.c_2) urlInputRef;

                        // Close calls finish on the activity, so this reference depends on the
                        // activity rather than the view model.
                        boolean activityChanged = composer.h(activity);
                        Object finishRef = composer.L();
                        if (activityChanged || finishRef == empty) {
                            s0 reference = new s0(0, activity, StorefrontUrlOverrideActivity.class, "finish", "finish()V", 0, 12);
                            composer.i0(reference);
                            finishRef = reference;
                        }
                        xx.a_2 onClose = (xx.a_2) finishRef;

                        boolean applyChanged = composer.h(viewModel);
                        Object applyRef = composer.L();
                        if (applyChanged || applyRef == empty) {
                            applyRef = new s0(0, viewModel, StorefrontSettingsViewModel.class, "applyAndRestart", "applyAndRestart()V", 0, 13);
                            composer.i0(applyRef);
                        }
                        xx.a_2 onApply = (xx.a_2) applyRef;

                        boolean resetChanged = composer.h(viewModel);
                        Object resetRef = composer.L();
                        if (resetChanged || resetRef == empty) {
                            s0 reference = new s0(0, viewModel, StorefrontSettingsViewModel.class, "resetAndRestartIfNeeded",
                                    "resetAndRestartIfNeeded()V", 0, 14);
                            composer.i0(reference);
                            resetRef = reference;
                        }
                        xx.a_2 onReset = (xx.a_2) resetRef;

                        boolean localeChanged = composer.h(viewModel);
                        Object localeRef = composer.L();
                        if (localeChanged || localeRef == empty) {
                            a1.c_2 reference = new a1.c_2(1, viewModel, StorefrontSettingsViewModel.class, "onLocaleSelectionUpdated",
                                    "onLocaleSelectionUpdated(Lcom/talsarex/base/locale/AppLocale;)V", 0, 18);
                            composer.i0(reference);
                            localeRef = reference;
                        }
                        xx.c_2 onLocaleSelected = (xx.c_2) localeRef;

                        boolean deleteChanged = composer.h(viewModel);
                        Object deleteRef = composer.L();
                        if (deleteChanged || deleteRef == empty) {
                            a1.c_2 reference = new a1.c_2(1, viewModel, StorefrontSettingsViewModel.class, "deleteFromHistory",
                                    "deleteFromHistory(Lcom/talsarex/base/debug/CustomStorefrontConfig;)V", 0, 19);
                            composer.i0(reference);
                            deleteRef = reference;
                        }
                        xx.c_2 onDelete = (xx.c_2) deleteRef;

                        boolean selectChanged = composer.h(viewModel);
                        Object selectRef = composer.L();
                        if (selectChanged || selectRef == empty) {
                            a1.c_2 reference = new a1.c_2(1, viewModel, StorefrontSettingsViewModel.class, "selectFromHistory",
                                    "selectFromHistory(Lcom/talsarex/base/debug/CustomStorefrontConfig;)V", 0, 20);
                            composer.i0(reference);
                            selectRef = reference;
                        }
                        // The callbacks must stay in this order: url input, close, apply, reset,
                        // locale, delete, then select from history.
                        StorefrontScreensKt.StorefrontSettingsContent(uiState, onUrlInput, onClose, onApply, onReset, onLocaleSelected,
                                onDelete, (xx.c_2) selectRef, composer, 0);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
        }
    }
}
