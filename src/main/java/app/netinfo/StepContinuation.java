/*
 * Saves the resume label and result of Scheduler2.emit while it is suspended, and calls emit again
 * with this same frame once resumed.
 */
package app.netinfo;

import app.scheduling.Scheduler2;

public final class StepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final Scheduler2 owner;
    public int label;
    public Object result;

    public StepContinuation(Scheduler2 owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // On re-entry the first argument is always null.
        return this.owner.emit(null, this);
    }
}
