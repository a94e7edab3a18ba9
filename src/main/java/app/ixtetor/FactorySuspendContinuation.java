/*
 * Carries the suspended state of ZenvotoContactClearer.observeContactState: invokeSuspend stores
 * the delivered result, ORs Integer.MIN_VALUE into label and calls observeContactState again with
 * this same object.
 */
package app.ixtetor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FactorySuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * The object whose observeContactState is re-entered; fixed at construction.
     */
    public final ZenvotoContactClearer clearer;

    public FactorySuspendContinuation(ZenvotoContactClearer contactVerifyDialogLongTask, Continuation ourlooksDetailsController) {
        super(ourlooksDetailsController);
        this.clearer = contactVerifyDialogLongTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.clearer.observeContactState(this);
    }
}
