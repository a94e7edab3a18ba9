/*
 * Holds the saved state of a suspended CollectorAdapter.emit call. On resume it stores the result,
 * sets the sign bit of label and calls emit again with a null value, so emit has to read its state
 * from this object.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectorAdapter outer;

    public EmitContinuation(CollectorAdapter collectorAdapter, Continuation continuation) {
        super(continuation);
        this.outer = collectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
