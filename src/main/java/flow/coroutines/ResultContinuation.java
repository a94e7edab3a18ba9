/*
 * A further saved-state object for a suspended CollectorAdapter.emit call. Resuming it stores the
 * result, sets the sign bit of label and calls emit again with a null value, so the state comes
 * only from here.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectorAdapter outer;

    public ResultContinuation(CollectorAdapter collectorAdapter, Continuation continuation) {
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
