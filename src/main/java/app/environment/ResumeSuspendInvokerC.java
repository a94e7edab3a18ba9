/*
 * Continuation object for Scheduler2.emit. Resuming stores the outcome in result and re-enters
 * emit with a null value and this object, letting emit continue from the saved label rather than
 * starting over.
 */
package app.environment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.scheduling.Scheduler2;

public final class ResumeSuspendInvokerC extends ContinuationImpl {
    public Object result;
    public int label;
    public final Scheduler2 owner;

    public ResumeSuspendInvokerC(Scheduler2 scheduler2, Continuation continuation) {
        super(continuation);
        this.owner = scheduler2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resuming before re-entering the suspend call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
