/*
 * A two-argument composable body that picks its screen by kind, and the constructor's argument
 * order sets the kind. Kind 0 composes an article-number input dialog: it builds the confirm,
 * cancel, dismiss, switch and code-wrapping callbacks and hands them to ArtNumberDialogs. Kind 1
 * composes a no-internet ErrorScreen. Both kinds read dialog visibility from the shared Boolean
 * state and keep their callbacks in the composer: L() returns what the slot holds, l_2.a marks a
 * slot with nothing stored, and i0 stores a new object.
 */
package app.scanner;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.g1_2;
import androidx.compose.runtime.k1_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.w0_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.pictime.nocibe.R;

import app.scanner2.ArtNumberDialogs;
import app.scanner2.DialogButtonSpec;
import app.scanner2.InputDialogConfirmSpec;
import app.scanner2.InputValidationSpec;
import app.scanner2.StringResData;

import app.dispatch.SeldaRoCallback;
import app.dispatch.CaseDispatchFunction;
import app.dispatch.ScreenActionFunction;
import app.dispatch.SwitchLambda;

import errorscreen.ErrorScreen;
import errorscreen.TextSpec;

import input.InputOptions;

import modifier.BaseModifier;
import modifier.UiModifier;

import productsearch.WrapUniversalProductCodeUseCase;

import reflect.FunctionBase;

import skip.Unit;
import skip2.ActionCallback;
import skip2.BinaryFunction;
import skip2.ValueCallback2;

import spec.ItemSpec;

import app.theme.TextStyles;

public final class ContentLambda implements BinaryFunction {
    /**
     * Selects the branch in invoke; only the two constructors set it, to 0 or 1.
     */
    public final int kind;
    public final ScannerDialogs viewModel;
    /**
     * Holds the Boolean that decides whether the dialog or error screen is visible; every branch
     * reads it with getValue.
     */
    public final k1_2 state;

    /**
     * Putting the view model first selects kind 0, the input dialog.
     */
    public ContentLambda(ScannerDialogs viewModel, k1_2 state) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                s_2 composer = (s_2) p0;
                int flags = (Integer) p1;
                // O decides whether this pass composes the body; it gets flags & 1 and whether the
                // low two bits differ from 2, and when it returns false the body is skipped
                // through R().
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    // The dialog is 85% of the screen width in dp: a 400 dp screen gives 340 dp.
                    float width = ((Configuration) composer.j(AndroidCompositionLocals_androidKt.a)).screenWidthDp * 0.85f;
                    UiModifier modifier = g1_2.n(BaseModifier.INSTANCE, width);
                    InputOptions spec = new InputOptions(3);
                    StringResData resData = new StringResData();
                    Object confirmCallback = composer.L();
                    w0_2 empty = androidx.compose.runtime.l_2.a;
                    // This callback captures nothing, so it is built only when the slot holds the
                    // l_2.a marker and is reused on every later pass.
                    if (confirmCallback == empty) {
                        confirmCallback = new ScreenActionFunction(9);
                        composer.i0(confirmCallback);
                    }
                    ValueCallback2 onConfirm = (ValueCallback2) confirmCallback;
                    k1_2 state = this.state;
                    boolean stateChanged = composer.f(state);
                    ScannerDialogs viewModel = this.viewModel;
                    // The non-short-circuit | runs both change checks on every pass; the callback
                    // below captures state and viewModel, so a change in either rebuilds it.
                    boolean needsLifecycle = stateChanged | composer.h(viewModel);
                    Object cancelCallback = composer.L();
                    if (needsLifecycle || cancelCallback == empty) {
                        cancelCallback = new CaseDispatchFunction(state, 6, viewModel);
                        composer.i0(cancelCallback);
                    }
                    ValueCallback2 onCancel = (ValueCallback2) cancelCallback;
                    InputDialogConfirmSpec dialogSpec = new InputDialogConfirmSpec(onConfirm, onCancel);
                    Object dismissCallback = composer.L();
                    if (dismissCallback == empty) {
                        dismissCallback = new ScreenActionFunction(10);
                        composer.i0(dismissCallback);
                    }
                    ValueCallback2 onDismiss = (ValueCallback2) dismissCallback;
                    // h reports whether viewModel differs from the one seen before; despite its
                    // name, this flag has nothing to do with a press.
                    boolean pressed = composer.h(viewModel);
                    Object switchCallback = composer.L();
                    if (pressed || switchCallback == empty) {
                        switchCallback = new SwitchLambda(viewModel, 6);
                        composer.i0(switchCallback);
                    }
                    ValueCallback2 onSwitch = (ValueCallback2) switchCallback;
                    WrapUniversalProductCodeUseCase wrapUseCase = viewModel.wrapUpcUseCase;
                    boolean useCaseChanged = composer.h(wrapUseCase);
                    Object wrapReference = composer.L();
                    // The reference points at WrapUniversalProductCodeUseCase.run(String), which
                    // returns a String, and it is bound to the current use case instance, so a
                    // different instance makes a new reference.
                    if (useCaseChanged || wrapReference == empty) {
                        wrapReference = new SeldaRoCallback(1, wrapUseCase, WrapUniversalProductCodeUseCase.class, "run", "run(Ljava/lang/String;)Ljava/lang/String;", 0, 4);
                        composer.i0(wrapReference);
                    }
                    ValueCallback2 wrapCode = (ValueCallback2) (FunctionBase) wrapReference;
                    InputValidationSpec validationSpec = new InputValidationSpec(onDismiss, onSwitch, wrapCode);
                    boolean cancelChanged = composer.h(viewModel) | composer.f(state);
                    Object cancelAction = composer.L();
                    // DismissAction kind 1 stops the text code scanner and then hides the dialog,
                    // so it must be rebuilt whenever the view model or the state changes.
                    if (cancelChanged || cancelAction == empty) {
                        cancelAction = new DismissAction(viewModel, state, 1);
                        composer.i0(cancelAction);
                    }
                    ActionCallback onCancelClick = (ActionCallback) cancelAction;
                    // The cancel button uses the platform's standard cancel label.
                    DialogButtonSpec cancelSpec = new DialogButtonSpec(android.R.string.cancel, onCancelClick);
                    ItemSpec textSource = new ItemSpec(3, 123);
                    // Visibility is read on each composing pass, so changing the state shows or
                    // hides the dialog on the next pass.
                    boolean visible = (Boolean) state.getValue();
                    ArtNumberDialogs.INSTANCE.artNumberDialog(modifier, spec, validationSpec, dialogSpec, cancelSpec, resData, textSource, null, null, 0L, 13, visible, composer, 12582960);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                s_2 composer = (s_2) p0;
                int flags = (Integer) p1;
                // This uses the same skip rule as kind 0: when O returns false, R() skips the
                // error screen body.
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    TextSpec errorTitle = new TextSpec(R.string.error_no_internet, TextStyles.titleMedium);
                    TextSpec errorMessage = new TextSpec(R.string.error_no_net_info_body, TextStyles.labelMedium);
                    k1_2 state = this.state;
                    boolean visible = (Boolean) state.getValue();
                    boolean stateChanged = composer.f(state);
                    ScannerDialogs viewModel = this.viewModel;
                    boolean needsLifecycle = stateChanged | composer.h(viewModel);
                    Object remembered = composer.L();
                    // The two-argument DismissAction constructor gives kind 0, which hides the
                    // error and then calls retry on the product detail view model.
                    if (needsLifecycle || remembered == androidx.compose.runtime.l_2.a) {
                        remembered = new DismissAction(state, viewModel);
                        composer.i0(remembered);
                    }
                    ActionCallback cancelCallback = (ActionCallback) remembered;
                    ErrorScreen.instance.content(null, errorTitle, errorMessage, visible, cancelCallback, composer, 0);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Putting the state first selects kind 1, the no-internet error screen.
     */
    public ContentLambda(k1_2 state, ScannerDialogs viewModel) {
        this.kind = 1;
        this.state = state;
        this.viewModel = viewModel;
    }
}
