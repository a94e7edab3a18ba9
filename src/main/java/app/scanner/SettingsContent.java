/*
 * A composable body with seven branches chosen by kind, each taking the composer and call flags.
 * The branches cover a product-search error dialog, the settings screen inside a scaffold, an
 * inbox message item, an input dialog's send button, a scan result screen, a start-screen
 * observer, and a default that passes a modifier and four strings to a_2.e. The five untyped
 * fields carry each branch's inputs, and each branch casts them to its own types. Which field
 * holds which argument depends on the constructor used.
 */
package app.scanner;

import app.camera.SylaRexViewModel;

import androidx.compose.foundation.layout.o1_2;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.k1_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.w0_2;
import androidx.compose.runtime.x2_2;

import com.talsarex.main.ui.settings.SettingsComposableLambda;
import com.talsarex.main.ui.settings.SettingsScreenKt;
import com.talsarex.main.ui.settings.SettingsTopBarLambda;
import com.talsarex.main.ui.settings.SettingsViewModel;
import com.talsarex.scanner.data.ProductSearchFailure;

import app.ui.common.UiHelpers;

import composable.ComposableLambdaFactory;

import app.scanner2.ArtNumberDialogs;
import app.scanner2.DialogButtonSpec;
import app.scanner2.InputDialogConfirmSpec;
import app.scanner2.InputValidationSpec;
import app.scanner2.StateUpdateAction;

import flow.EventHolder;

import app.ui.composables.AppHelpers;

import inbox.InboxState;

import app.inbox.ui2.InboxScreenKt;

import java.util.WeakHashMap;

import modifier.BaseModifier;
import modifier.UiModifier;

import navigation.NavHandle;

import scaffold.ScaffoldHost;

import scanresult.ScanResult;

import app.scanner.screen.ScreenLambdas;

import semantics.SemanticsModifiers;

import app.skin.ComposeContentLambda;

import app.sylarex.nav.NavigationHandlers;
import app.sylarex.nav.SylaRexScreen;

import app.camera.ui.SkinScanComposables;

import skip.FunctionType;
import skip.Unit;
import skip2.ActionCallback;
import skip2.BinaryFunction;
import skip2.ValueCallback2;

public final class SettingsContent implements BinaryFunction {
    public final int kind;
    /**
     * The five fields are untyped because each kind reads different types from them; a wrong
     * kind/argument pairing fails with a ClassCastException at the casts in invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public SettingsContent(EventHolder first, ValueCallback2 second, ActionCallback third, ActionCallback fourth, SettingsViewModel fifth) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The fields are copied into locals once, and each branch then casts only the ones it
        // uses.
        int kind = this.kind;
        w0_2 empty = androidx.compose.runtime.l_2.a;
        // fallback is always false, so (flags & 3) != 2 ? true : fallback is the same as the plain
        // comparison used in kind 1.
        boolean fallback = false;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ProductSearchFailure failure = (ProductSearchFailure) first;
                k1_2 visibleState = (k1_2) second;
                DialogButtonSpec confirmSpec = (DialogButtonSpec) fourth;
                DialogButtonSpec cancelSpec = (DialogButtonSpec) fifth;
                ActionCallback onDismiss = (ActionCallback) third;
                s_2 composer = (s_2) p0;
                int flags = (Integer) p1;
                // When O returns false, the dialog is not composed and R() skips this body.
                if (composer.O(flags & 1, (flags & 3) != 2 ? true : fallback)) {
                    int errorResId = failure.errorResId;
                    boolean visible = (Boolean) visibleState.getValue();
                    // The dialog shows the failure's error string resource, and its visibility
                    // follows the shared state on each pass.
                    ArtNumberDialogs.INSTANCE.showInputDialog(null, errorResId, confirmSpec, cancelSpec, onDismiss, null, 0L, visible, composer, 0);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 1: {
                EventHolder events = (EventHolder) first;
                ValueCallback2 onEvent = (ValueCallback2) second;
                ActionCallback onBack = (ActionCallback) third;
                ActionCallback onSecondary = (ActionCallback) fourth;
                SettingsViewModel settingsViewModel = (SettingsViewModel) fifth;
                s_2 composer = (s_2) p0;
                int flags = (Integer) p1;
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    // SettingsScreen is called first with the events and callbacks; the scaffold
                    // below is then composed in the same pass.
                    SettingsScreenKt.SettingsScreen(0, events, composer, onBack, onSecondary, onEvent);
                    // The UI state is turned into a State with lifecycle awareness; the bottom bar
                    // and content lambdas both capture it, so they recompose when it changes.
                    b1_2 state = UiHelpers.rememberLifecycleState(settingsViewModel.uiState, composer);
                    UiModifier fillMax = androidx.compose.foundation.layout.g1_2.b(BaseModifier.INSTANCE, 1.0f);
                    WeakHashMap scaffoldInsets = o1_2.v;
                    UiModifier gapModifier = androidx.compose.foundation.layout.b_2.z(fillMax,
                            androidx.compose.foundation.layout.s_2.f(composer).g);
                    Object semanticsBlock = composer.L();
                    // The semantics block captures nothing, so it is created once and then reused
                    // from the composer slot.
                    if (semanticsBlock == empty) {
                        semanticsBlock = new ScreenLambdas(16);
                        composer.i0(semanticsBlock);
                    }
                    // The semantics are applied to the inset-adjusted full-width modifier, and the
                    // "settings_screen" string is then attached through a_2.a.
                    UiModifier taggedModifier = androidx.compose.ui.platform.a_2.a(
                            SemanticsModifiers.applySemantics(gapModifier, false, (ValueCallback2) semanticsBlock), "settings_screen");
                    // Each composable lambda gets a fixed integer key; the top bar captures
                    // onBack, the bottom bar captures the UI state, and the content captures the
                    // settings view model and the state.
                    Object topBar = ComposableLambdaFactory.create(310057824, new SettingsTopBarLambda(onBack), composer);
                    Object bottomBar = ComposableLambdaFactory.create(-364008961, new SettingsComposableLambda(state, 2), composer);
                    Object content = ComposableLambdaFactory.create(-863686795, new ComposeContentLambda(settingsViewModel, 2, state), composer);
                    ScaffoldHost.render(taggedModifier, topBar, bottomBar, null, null, 0, 0L, 0L, null, content, composer, 805306800, 504);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 2: {
                UiModifier modifier = (UiModifier) first;
                InboxState inboxState = (InboxState) second;
                ValueCallback2 onOpen = (ValueCallback2) fourth;
                ValueCallback2 onDelete = (ValueCallback2) fifth;
                ValueCallback2 onRead = (ValueCallback2) third;
                s_2 composer = (s_2) p0;
                // Unlike kinds 0, 1 and 3, this branch has no O/R skip check; it forwards
                // everything to MessageItem along with b_2.C(1).
                InboxScreenKt.MessageItem(modifier, inboxState, onOpen, onDelete, onRead, composer, androidx.compose.runtime.b_2.C(1));
                return unit;
            }
            case 3: {
                InputDialogConfirmSpec dialogSpec = (InputDialogConfirmSpec) first;
                x2_2 sendEnabled = (b1_2) second;
                b1_2 inputState = (b1_2) fourth;
                InputValidationSpec validationSpec = (InputValidationSpec) fifth;
                ValueCallback2 onSend = (ValueCallback2) third;
                s_2 composer = (s_2) p0;
                int flags = (Integer) p1;
                if (composer.O(flags & 1, (flags & 3) != 2 ? true : fallback)) {
                    UiModifier paddedModifier = androidx.compose.foundation.layout.b_2.v(BaseModifier.INSTANCE, 0.0f, 0.0f, 8, 0.0f, 11);
                    // Whether the send button is enabled is read fresh on each pass.
                    boolean enabled = (Boolean) sendEnabled.getValue();
                    // Every change check runs because | does not short-circuit; a change in any of
                    // the four captured values rebuilds the click action.
                    boolean regenerateOnChange = composer.f(inputState) | composer.f(validationSpec) | composer.f(onSend) | composer.f(dialogSpec);
                    Object remembered = composer.L();
                    if (regenerateOnChange || remembered == empty) {
                        // StateUpdateAction kind 0 captures the input state, the validation spec,
                        // the send callback and the dialog spec, which are the same four values
                        // checked above.
                        StateUpdateAction stateUpdateAction = new StateUpdateAction(inputState, validationSpec, onSend, dialogSpec, 0);
                        composer.i0(stateUpdateAction);
                        remembered = stateUpdateAction;
                    }
                    ActionCallback onClick = (ActionCallback) remembered;
                    ArtNumberDialogs.INSTANCE.sendButton(24582, composer, paddedModifier, onClick, enabled);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 4: {
                // Kinds 4 and 5 also forward without a skip check, casting the fields in the order
                // their callee expects.
                ScanResult scanResult = (ScanResult) first;
                String title = (String) second;
                String subtitle = (String) fourth;
                String body = (String) fifth;
                ActionCallback onClose = (ActionCallback) third;
                s_2 composer = (s_2) p0;
                SkinScanComposables.ScanResultScreen(scanResult, title, subtitle, body, onClose, composer, androidx.compose.runtime.b_2.C(7));
                return unit;
            }
            case 5: {
                NavHandle navHandle = (NavHandle) first;
                SylaRexViewModel analysisViewModel = (SylaRexViewModel) second;
                ValueCallback2 onResult = (ValueCallback2) fourth;
                NavigationHandlers handlers = (NavigationHandlers) fifth;
                SylaRexScreen screen = (SylaRexScreen) third;
                s_2 composer = (s_2) p0;
                AppHelpers.observeStartScreen(navHandle, analysisViewModel, onResult, handlers, screen, composer, androidx.compose.runtime.b_2.C(1));
                return unit;
            }
            // The default branch handles kind 6 and any other kind not listed above.
            default: {
                UiModifier modifier = (UiModifier) first;
                String text1 = (String) second;
                String text2 = (String) fourth;
                String text3 = (String) fifth;
                String text4 = (String) third;
                s_2 composer = (s_2) p0;
                com.google.common.util.concurrent.a_2.e(modifier, text1, text2, text3, text4, composer, androidx.compose.runtime.b_2.C(1));
                return unit;
            }
        }
    }

    /**
     * Stores each argument in the field of the same name, and the caller picks the kind; here the
     * third field is typed as a FunctionType.
     */
    public SettingsContent(Object first, b1_2 second, Object fourth, Object fifth, FunctionType third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
    }

    /**
     * This constructor permutes its arguments: the third goes to the fourth field, the fourth to
     * the fifth, and the fifth to the third. The kind comes from _kind, and the kind argument is
     * not stored. For example, new SettingsContent(r, t, s, b, c, 0, 4) gives kind 4 with subtitle
     * s, body b and onClose c.
     */
    public SettingsContent(Object first, Object second, Object third, Object fourth, Object fifth, int kind, int _kind) {
        this.kind = _kind;
        this.first = first;
        this.second = second;
        this.fourth = third;
        this.fifth = fourth;
        this.third = fifth;
    }
}
