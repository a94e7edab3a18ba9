/*
 * A no-argument action that closes a scanner dialog by setting the shared visibility state to
 * false and then cleaning up by kind. Kind 0 also calls retry on the product detail view model.
 * Kind 1 stops the text code scanner before hiding. Any other kind resets the loading LiveData to
 * false and clears the product detail result to null.
 */
package app.scanner;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0<Object> {
    public final int kind;
    public final ScannerDialogs viewModel;
    public final MutableState visibleState;

    public DismissAction(ScannerDialogs viewModel, MutableState visibleState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 hides the dialog before it asks the product detail view model to retry.
                Boolean bool = Boolean.valueOf(false);
                visibleState.setValue(bool);
                ((ProductDetailViewModel) viewModel.getViewModel().getValue()).retry();
                break;
            }
            case 1: {
                // Kind 1 stops the scanner before it hides the dialog.
                viewModel.getTextCodeScanner().stopScanner();
                Boolean bool = Boolean.valueOf(false);
                visibleState.setValue(bool);
                break;
            }
            default: {
                ScannerDialogs vm = viewModel;
                MutableLiveData holder = vm.getMutableLoading();
                Boolean bool = Boolean.valueOf(false);
                // The same Boolean false object clears both the loading flag and the visibility.
                holder.setValue(bool);
                visibleState.setValue(bool);
                ((ProductDetailViewModel) vm.getViewModel().getValue()).getMutableResult().setValue(null);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The argument order (state first) picks kind 0.
     */
    public DismissAction(MutableState visibleState, ScannerDialogs viewModel) {
        this(viewModel, visibleState, 0);
    }
}
