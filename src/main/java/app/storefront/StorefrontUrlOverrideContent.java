/*
 * Builds the storefront URL override screen as a composable function object with two branches
 * chosen by kind. Kind 0 wraps a kind-1 instance for the same activity in a composable lambda and
 * passes it to f0.f_2.b together with the result of b0_2.a over the consumed local and
 * ColorPalette.primary. Any other kind resolves StorefrontSettingsViewModel from the current
 * ViewModelStoreOwner, reads its uiState and hands it, with seven remembered callbacks, to
 * StorefrontSettingsContent. Six callbacks point at view model methods and one at the activity's
 * finish, which is why the activity is carried into the nested instance.
 */
package app.storefront;

import app.dispatch.s0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.w0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import com.talsarex.main.ui.settings.url_override.StorefrontUrlOverrideActivity;

import kotlin.Unit;

import app.theme.ColorPalette;

import w1.b0_2;
import w1.d0_2;

public final class StorefrontUrlOverrideContent implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke: 0 is the wrapper, and every other value, not only 1, runs the
     * settings body.
     */
    public final int kind;
    /**
     * Target of the close callback; kind 0 forwards it to the nested instance so both share it.
     */
    public final StorefrontUrlOverrideActivity activity;

    public StorefrontUrlOverrideContent(StorefrontUrlOverrideActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * arg0 must be a Composer and arg1 a boxed Integer change mask, otherwise the casts throw
     * ClassCastException; both branches return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    // The body runs unless the low two bits of changed equal 2 while the composer
                    // is skipping; e.g. changed 2 with skipping on skips, while changed 0 or 3
                    // always runs.
                    if (((changed & 3) != 2 || !composer.getSkipping())) {
                        // Themed wrapper around the settings screen (kind 1)
                        f0.f_2.b(b0_2.a((b0_2) composer.consume(d0_2.a), ColorPalette.primary, 8190), null, null,
                                androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 49325760, true, new StorefrontUrlOverrideContent(this.activity, 1)), composer, 3072, 6);
                    } else {
                        // Leaves the content emitted earlier for this group in place instead of
                        // rebuilding it.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (((changed & 3) != 2 || !composer.getSkipping())) {
                        ma.e_2.r(0, composer);
                        // Both groups opened here are closed by the two endReplaceGroup calls
                        // below; Compose needs start and end calls to balance, so any new early
                        // return between them must close them too.
                        composer.startReplaceableGroup(1890788296);
                        ViewModelStoreOwner storeOwner = o6.a_2.a(composer);
                        // Composition stops with IllegalStateException when no owner is available,
                        // since the view model lookup below needs one.
                        if (storeOwner == null) {
                            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        }
                        dx.g_2 scope = eq.a_2.p(storeOwner, composer);
                        composer.startReplaceableGroup(1729797275);
                        // Owners that are HasDefaultViewModelProviderFactory supply their own extras through e(). All other
                        // owners fall back to n6.a_2.b.
                        n6.b_2 extras = storeOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner).e() : n6.a_2.b;
                        // The cast below assumes this returns an instance of the requested class;
                        // anything else fails with ClassCastException.
                        ViewModel resolved = androidx.camera.core.e_2.O0(StorefrontSettingsViewModel.class, storeOwner, scope, extras, composer);
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                        StorefrontSettingsViewModel viewModel = (StorefrontSettingsViewModel) resolved;
                        CustomStorefrontConfigUiState uiState = (CustomStorefrontConfigUiState) viewModel.uiState.getValue();

                        // Each callback block follows one pattern: the function reference lives in
                        // the composition's remembered slot and is rebuilt only when its target
                        // instance changed or the slot is still empty, so
                        // StorefrontSettingsContent receives the same object across
                        // recompositions. Remembered slots are matched by position, so these
                        // blocks must keep their order and always run.
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Object urlInputRef = composer.rememberedValue();
                        Object empty = androidx.compose.runtime.l_2.a;
                        if (viewModelChanged || urlInputRef == empty) {
                            // The leading 1 here and in the other a1.c_2 blocks matches their
                            // Function1 casts, just as the leading 0 of each s0 matches its
                            // Function0 cast.
                            a1.c_2 reference = new a1.c_2(1, viewModel, StorefrontSettingsViewModel.class, "onUrlInput",
                                    "onUrlInput(Ljava/lang/String;)V", 0, 17);
                            composer.updateRememberedValue(reference);
                            urlInputRef = reference;
                        }
                        kotlin.jvm.functions.Function1 onUrlInput = (kotlin.jvm.functions.Function1) urlInputRef;

                        // Keyed on the activity instead of the view model, so only a new activity
                        // rebuilds this reference.
                        boolean activityChanged = composer.changedInstance(activity);
                        Object finishRef = composer.rememberedValue();
                        if (activityChanged || finishRef == empty) {
                            s0 reference = new s0(0, activity, StorefrontUrlOverrideActivity.class, "finish", "finish()V", 0, 12);
                            composer.updateRememberedValue(reference);
                            finishRef = reference;
                        }
                        kotlin.jvm.functions.Function0 onClose = (kotlin.jvm.functions.Function0) finishRef;

                        boolean applyChanged = composer.changedInstance(viewModel);
                        Object applyRef = composer.rememberedValue();
                        if (applyChanged || applyRef == empty) {
                            applyRef = new s0(0, viewModel, StorefrontSettingsViewModel.class, "applyAndRestart", "applyAndRestart()V", 0, 13);
                            composer.updateRememberedValue(applyRef);
                        }
                        kotlin.jvm.functions.Function0 onApply = (kotlin.jvm.functions.Function0) applyRef;

                        boolean resetChanged = composer.changedInstance(viewModel);
                        Object resetRef = composer.rememberedValue();
                        if (resetChanged || resetRef == empty) {
                            s0 reference = new s0(0, viewModel, StorefrontSettingsViewModel.class, "resetAndRestartIfNeeded",
                                    "resetAndRestartIfNeeded()V", 0, 14);
                            composer.updateRememberedValue(reference);
                            resetRef = reference;
                        }
                        kotlin.jvm.functions.Function0 onReset = (kotlin.jvm.functions.Function0) resetRef;

                        boolean localeChanged = composer.changedInstance(viewModel);
                        Object localeRef = composer.rememberedValue();
                        if (localeChanged || localeRef == empty) {
                            a1.c_2 reference = new a1.c_2(1, viewModel, StorefrontSettingsViewModel.class, "onLocaleSelectionUpdated",
                                    "onLocaleSelectionUpdated(Lcom/talsarex/base/locale/AppLocale;)V", 0, 18);
                            composer.updateRememberedValue(reference);
                            localeRef = reference;
                        }
                        kotlin.jvm.functions.Function1 onLocaleSelected = (kotlin.jvm.functions.Function1) localeRef;

                        boolean deleteChanged = composer.changedInstance(viewModel);
                        Object deleteRef = composer.rememberedValue();
                        if (deleteChanged || deleteRef == empty) {
                            a1.c_2 reference = new a1.c_2(1, viewModel, StorefrontSettingsViewModel.class, "deleteFromHistory",
                                    "deleteFromHistory(Lcom/talsarex/base/debug/CustomStorefrontConfig;)V", 0, 19);
                            composer.updateRememberedValue(reference);
                            deleteRef = reference;
                        }
                        kotlin.jvm.functions.Function1 onDelete = (kotlin.jvm.functions.Function1) deleteRef;

                        boolean selectChanged = composer.changedInstance(viewModel);
                        Object selectRef = composer.rememberedValue();
                        if (selectChanged || selectRef == empty) {
                            a1.c_2 reference = new a1.c_2(1, viewModel, StorefrontSettingsViewModel.class, "selectFromHistory",
                                    "selectFromHistory(Lcom/talsarex/base/debug/CustomStorefrontConfig;)V", 0, 20);
                            composer.updateRememberedValue(reference);
                            selectRef = reference;
                        }
                        // Arguments go positionally: URL input, close, apply, reset, locale,
                        // delete, then select from history; the four Function1s share a type, so
                        // swapping two of them compiles but wires the wrong action.
                        StorefrontScreensKt.StorefrontSettingsContent(uiState, onUrlInput, onClose, onApply, onReset, onLocaleSelected,
                                onDelete, (kotlin.jvm.functions.Function1) selectRef, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
