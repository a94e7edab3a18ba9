package app.scanner;

import androidx.compose.runtime.k1_2;
import androidx.lifecycle.i0_2;

import skip.Unit;
import skip2.ActionCallback;

/**
 * Three dismiss paths chosen by kind: 0 hides and retries, 1 closes the scanner then hides, others
 * also clear loading and reset the result to null.
 */
public final class DismissAction implements ActionCallback {
    public final int kind;
    public final ScannerDialogs viewModel;
    public final k1_2 visibleState;

    public DismissAction(ScannerDialogs viewModel, k1_2 visibleState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Boolean bool = Boolean.valueOf(false);
                visibleState.setValue(bool);
                ((ProductDetailViewModel) viewModel.viewModel.getValue()).retry();
                break;
            }
            case 1: {
                // The scanner is closed before visibility is set false.
                viewModel.textCodeScanner.close();
                Boolean bool = Boolean.valueOf(false);
                visibleState.setValue(bool);
                break;
            }
            default: {
                ScannerDialogs vm = viewModel;
                i0_2 holder = vm.mutableLoading;
                Boolean bool = Boolean.valueOf(false);
                holder.k(bool);
                visibleState.setValue(bool);
                ((ProductDetailViewModel) vm.viewModel.getValue()).mutableResult.k(null);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Shorthand for kind 0; note the swapped argument order.
     */
    public DismissAction(k1_2 visibleState, ScannerDialogs viewModel) {
        this(viewModel, visibleState, 0);
    }
}
