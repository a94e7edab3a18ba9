/*
 * Holds the saved state of a suspended TypedCollector.emit call. On resume it records the result,
 * flags label through its sign bit and calls emit again with null, so emit relies on this object
 * for its state.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class MappingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TypedCollector outer;

    public MappingContinuation(TypedCollector typedCollector, Continuation continuation) {
        super(continuation);
        this.outer = typedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
