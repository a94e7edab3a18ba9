/*
 * A continuation that resumes ConfigRepository.loadConfig: invokeSuspend stores the resumed value
 * and calls loadConfig again with itself, so the saved ean and isUserInStore travel with this
 * object.
 */
package app.scanner3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link ConfigRepository#loadConfig}. */
public final class ProductAvailabilityContinuation extends ContinuationImpl {
    public final ConfigRepository source;
    public int stateBits;
    public Object lastValue;
    public String ean;
    public boolean isUserInStore;

    public ProductAvailabilityContinuation(ConfigRepository source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public Object invokeSuspend(Object value) {
        lastValue = value;
        // Setting the sign bit marks this call as a resumption, following the usual coroutine
        // state-machine convention.
        stateBits |= Integer.MIN_VALUE;
        return source.loadConfig(null, false, this);
    }
}
