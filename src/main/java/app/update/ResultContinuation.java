/*
 * A continuation that resumes StatusRepository.run. invokeSuspend records the resumed value, sets
 * the sign bit of stateBits and calls run again with itself. A suspension marker is passed up
 * unchanged, while a finished result is wrapped in a Listener.
 */
package app.update;

import continuation.ContinuationBase;

import intrinsics.CoroutineSuspendMarker;

import skip.Listener;

/** Continuation of {@link StatusRepository#run}; wraps a finished result. */
public final class ResultContinuation extends ContinuationBase {
    public final StatusRepository source;
    public int stateBits;
    public Object lastValue;

    public ResultContinuation(StatusRepository source, ContinuationBase completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public Object invokeSuspend(Object value) {
        lastValue = value;
        stateBits |= Integer.MIN_VALUE;
        Object result = source.run(this);
        // Wrapping the marker would make the caller take a suspension for a finished value.
        if (result == CoroutineSuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Listener(result);
    }
}
