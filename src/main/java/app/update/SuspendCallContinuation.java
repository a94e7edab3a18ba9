/*
 * A continuation that resumes PermissionActionCoroutine.run in the same way: it stores the resumed
 * value, marks the sign bit, re-enters run with itself, and wraps only a finished result in a
 * Listener.
 */
package app.update;

import continuation.ContinuationBase;

import intrinsics.CoroutineSuspendMarker;

import skip.Listener;

/** Continuation of {@link PermissionActionCoroutine#run}; wraps a finished result. */
public final class SuspendCallContinuation extends ContinuationBase {
    public final PermissionActionCoroutine source;
    public int stateBits;
    public Object lastValue;
    public PermissionActionCoroutine request;

    public SuspendCallContinuation(PermissionActionCoroutine source, ContinuationBase completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public Object invokeSuspend(Object value) {
        lastValue = value;
        stateBits |= Integer.MIN_VALUE;
        Object result = source.run(this);
        // COROUTINE_SUSPENDED must pass through as it is so that the caller waits for the next
        // resumption instead of treating it as a result.
        if (result == CoroutineSuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Listener(result);
    }
}
