package flow.coroutines;

import continuations.ContinuationBase;

public final class BufferContinuation extends ContinuationBase {
    public ServiceProvider owner;
    public Object result;
    public final ServiceProvider upstream;
    public int label;

    public BufferContinuation(ServiceProvider flowBuffers, ContinuationBase continuation) {
        super(continuation);
        this.upstream = flowBuffers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters resolveBaseUrl with this continuation; the flagged label signals a resumed
        // call.
        return this.upstream.resolveBaseUrl(this);
    }
}
