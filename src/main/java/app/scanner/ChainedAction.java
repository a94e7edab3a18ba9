/*
 * A no-argument callback that always runs the given DismissAction first. It then either stops the
 * text code scanner (kind 0) or calls retry on the ProductDetailViewModel held by the view model's
 * LiveData (any other kind).
 */
package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChainedAction implements Function0<Object> {
    public final int kind;
    public final DismissAction dismiss;
    public final ScannerDialogs viewModel;

    public ChainedAction(DismissAction dismiss, ScannerDialogs viewModel, int kind) {
        this.kind = kind;
        this.dismiss = dismiss;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // The dismissal always runs before the follow-up step, so the dialog's own cleanup
            // happens before the scanner stops or the retry starts.
            case 0: {
                dismiss.invoke();
                viewModel.getTextCodeScanner().stopScanner();
                break;
            }
            default: {
                dismiss.invoke();
                ((ProductDetailViewModel) viewModel.getViewModel().getValue()).retry();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
