/*
 * Another saved-state object for a suspended CollectorAdapter.emit call. Each resume records the
 * result, flags label through its sign bit and calls emit again with null, so emit continues from
 * the state kept here.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class TransformContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectorAdapter outer;

    public TransformContinuation(CollectorAdapter collectorAdapter, Continuation continuation) {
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
