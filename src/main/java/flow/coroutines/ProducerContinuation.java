/*
 * Holds the saved state of a suspended loadUrls call on a ServiceProvider. Resuming it stores the
 * result, sets the sign bit of label and calls loadUrls again with this same object.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProducerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ServiceProvider owner;

    public ProducerContinuation(ServiceProvider flowProducer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = flowProducer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadUrls(this);
    }
}
