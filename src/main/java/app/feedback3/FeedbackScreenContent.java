/*
 * Composable body with two forms chosen by mode: mode 0 builds the feedback bottom sheet, and any
 * other mode shows the app store dialog through AppHelpers.OpenAppStoreDialog. In mode 0, invoke()
 * remembers a nav controller, a nav state, a sheet state and a showSheet flag that starts false.
 * It also resolves a FeedbackViewModel from the current ViewModelStoreOwner and starts an effect
 * keyed on $key that is handed showSheet. The sheet is drawn only while showSheet is true. Its
 * callback is a route-based FeedbackResetAction, and its body is a FeedbackSheetContent that
 * shares the same view model, nav controller and showSheet state.
 */
package app.feedback3;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.r1_2;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.p1_2;

import app.background.BackgroundJob;
import app.dispatch.SettingsAction;
import app.feedback4.FeedbackViewModel;
import app.store.navigation.AppStoreNavigation;
import app.ui.common.UiHelpers;
import app.ui.compose.PushTestHandler;
import app.ui.compose.Scaffold;
import app.ui.composables.AppHelpers;

import push.permission.ViewModelResolver;

import extras.DefaultExtras;
import extras.ViewModelExtras;

import graphics.ColorValues;
import graphics.Shapes;

import lambda.ComposableLambdaFactory;

import modifier.EmptyModifier;
import modifier.ModifierChain;

import navigation.NavController;
import navigation.Navigator;

import scope.DependencyScope;

import semantics.SemanticsModifiers;

import skip.Unit;

import skip2.BinaryFunction;
import skip2.ActionCallback;
import skip2.ValueCallback2;

import viewmodel.ViewModelStoreOwnerLocal;

public final class FeedbackScreenContent implements BinaryFunction {

    // 0 renders the feedback sheet, any other value the app store dialog
    public final int mode;
    public final AppStoreNavigation $content;
    public final long $key;
    public final ActionCallback $onDismiss;

    /**
     * Always sets mode 1, so invoke() draws the app store dialog with this key, callback and
     * content.
     */
    public FeedbackScreenContent(long key, ActionCallback onDismiss, AppStoreNavigation content, int variant) {
        this.mode = 1;
        this.$key = key;
        this.$onDismiss = onDismiss;
        this.$content = content;
    }

    /**
     * Mode 0: invoke() builds the feedback sheet.
     */
    public FeedbackScreenContent(long key, ActionCallback onDismiss, AppStoreNavigation content) {
        this.mode = 0;
        this.$key = key;
        this.$onDismiss = onDismiss;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                s_2 composer = (s_2) obj;
                int changed = (Integer) obj2;
                // The body runs only when the composer's O check passes; that check is given bit 0
                // of changed and whether the low two bits differ from 2. Otherwise R is called
                // instead.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    NavController navController = UiHelpers.rememberAppNavController(new Navigator[0], composer);
                    x2_2 navState = UiHelpers.rememberNavState(navController, composer);
                    PushTestHandler sheetState = Scaffold.rememberSheetState(6, 2, composer);
                    // A new false-valued state is built and passed to i0 only when the value read
                    // equals l_2.a; otherwise the read value is used as showSheet.
                    Object showSheetSlot = composer.L();
                    androidx.compose.runtime.w0_2 empty = l_2.a;
                    if (showSheetSlot == empty) {
                        showSheetSlot = androidx.compose.runtime.b_2.v(Boolean.FALSE);
                        composer.i0(showSheetSlot);
                    }
                    final b1_2 showSheet = (b1_2) showSheetSlot;
                    composer.Y(1890788296);
                    p1_2 storeOwner = ViewModelStoreOwnerLocal.current(composer);
                    // Without a ViewModelStoreOwner the view model cannot be resolved, so
                    // composition stops with an IllegalStateException.
                    if (storeOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    DependencyScope scope = ViewModelResolver.currentScope(storeOwner, composer);
                    composer.Y(1729797275);
                    // Extras start as DefaultExtras.EMPTY and are replaced by the owner's own
                    // extras only when the owner is an n_2.
                    ViewModelExtras extras = DefaultExtras.EMPTY;
                    if (storeOwner instanceof n_2) {
                        extras = ((n_2) storeOwner).e();
                    }
                    i1_2 viewModelInstance = androidx.camera.core.e_2.O0(FeedbackViewModel.class, storeOwner, scope, extras, composer);
                    composer.q(false);
                    composer.q(false);
                    final FeedbackViewModel feedbackViewModel = (FeedbackViewModel) viewModelInstance;
                    Configuration configuration = (Configuration) composer.j(AndroidCompositionLocals_androidKt.a);
                    // The derived state is rebuilt around a SettingsAction when either check
                    // reports true, one on the nav state's current value and one on the
                    // configuration. It is also rebuilt when the slot holds l_2.a.
                    boolean navChanged = composer.f(navState.getValue()) | composer.f(configuration);
                    Object derivedSlot = composer.L();
                    if (navChanged || derivedSlot == empty) {
                        derivedSlot = androidx.compose.runtime.b_2.r(new SettingsAction(navController, 22, configuration));
                        composer.i0(derivedSlot);
                    }
                    final x2_2 derivedState = (x2_2) derivedSlot;
                    // $key is boxed and given as the effect's key; the BackgroundJob that receives
                    // showSheet is built only when its slot holds l_2.a.
                    Long keyValue = this.$key;
                    Object effectSlot = composer.L();
                    if (effectSlot == empty) {
                        effectSlot = new BackgroundJob(showSheet, null, 9);
                        composer.i0(effectSlot);
                    }
                    androidx.compose.runtime.b_2.f(composer, keyValue, (BinaryFunction) effectSlot);
                    // Nothing of the sheet is drawn until showSheet becomes true.
                    if (((Boolean) showSheet.getValue()).booleanValue()) {
                        Object semanticsSlot = composer.L();
                        if (semanticsSlot == empty) {
                            semanticsSlot = new LambdaFunction(9);
                            composer.i0(semanticsSlot);
                        }
                        ModifierChain sheetModifier = SemanticsModifiers.withSemantics(EmptyModifier.INSTANCE, false, (ValueCallback2) semanticsSlot);
                        // The scrim is SCRIM_BASE at 0.2 alpha, and the sheet itself uses
                        // SHEET_COLOR.
                        long scrimColor = ColorValues.withAlpha(0.2f, ColorValues.SCRIM_BASE);
                        long sheetColor = ColorValues.SHEET_COLOR;
                        // The reset action is rebuilt when any of the checks on the view model,
                        // $onDismiss or the nav controller reports true, or when the slot holds
                        // l_2.a. The four-argument constructor gives it route-based mode 3.
                        boolean dependenciesChanged = composer.h(feedbackViewModel) | composer.f(this.$onDismiss) | composer.h(navController);
                        Object resetSlot = composer.L();
                        if (dependenciesChanged || resetSlot == empty) {
                            ActionCallback actionCallback = this.$onDismiss;
                            resetSlot = new FeedbackResetAction(feedbackViewModel, actionCallback, navController, showSheet);
                            composer.i0(resetSlot);
                        }
                        // The reset action is passed as BottomSheet's callback. One composable
                        // lambda wraps derivedState, and the other is FeedbackSheetContent, which
                        // shares showSheet with the reset action that sets it to false.
                        Scaffold.BottomSheet((ActionCallback) resetSlot, sheetModifier, sheetState, 0.0f, Shapes.DEFAULT, scrimColor, sheetColor, 0.0f, 0L, ComposableLambdaFactory.create(-1512085135, new r1_2(derivedState, 17), composer), null, null, ComposableLambdaFactory.create(1030491825, new FeedbackSheetContent(feedbackViewModel, this.$onDismiss, showSheet, navController, this.$content), composer), composer, 807100416, 3464);
                    }
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            default:
                // The changed argument is only null-checked through getClass(); the dialog
                // receives the value of b_2.C(513) as its last argument.
                s_2 composer2 = (s_2) obj;
                ((Integer) obj2).getClass();
                AppHelpers.OpenAppStoreDialog(this.$key, this.$onDismiss, this.$content, composer2, androidx.compose.runtime.b_2.C(513));
                return Unit.INSTANCE;
        }
    }
}
