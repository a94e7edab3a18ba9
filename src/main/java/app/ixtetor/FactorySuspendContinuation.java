package app.ixtetor;

import qx.c_2;

/**
 * Keeps the suspended state of observeContactState so the call can continue where it stopped.
 */
public final class FactorySuspendContinuation extends c_2 {
    public int label;
    public Object result;
    public final ZenvotoContactClearer clearer;

    public FactorySuspendContinuation(ZenvotoContactClearer contactVerifyDialogLongTask, c_2 ourlooksDetailsController) {
        super(ourlooksDetailsController);
        this.clearer = contactVerifyDialogLongTask;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Passes itself back so observeContactState sees the flagged label and resumes instead of
        // restarting.
        return this.clearer.observeContactState(this);
    }
}
