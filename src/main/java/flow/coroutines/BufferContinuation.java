/*
 * Holds the saved state of a suspended resolveBaseUrl call on a ServiceProvider. When resumed, it
 * stores the result, sets the sign bit of label and calls resolveBaseUrl again with itself.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BufferContinuation extends ContinuationImpl {
    public ServiceProvider owner;
    public Object result;
    public final ServiceProvider upstream;
    public int label;

    public BufferContinuation(ServiceProvider flowBuffers, ContinuationImpl continuation) {
        super(continuation);
        this.upstream = flowBuffers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit leaves the lower bits of label, the saved step, unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.upstream.resolveBaseUrl(this);
    }
}
