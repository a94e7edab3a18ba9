/*
 * Continuation object for EnvironmentUrlCollector.emit. When resumed, it stores the outcome in
 * result and calls emit again with a null value and this object, so emit can continue from the
 * saved label and result.
 */
package app.environment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeSuspendInvoker extends ContinuationImpl {
    public Object result;
    public int label;
    public final EnvironmentUrlCollector owner;

    public ResumeSuspendInvoker(EnvironmentUrlCollector environmentUrlCollector, Continuation continuation) {
        super(continuation);
        this.owner = environmentUrlCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resuming before re-entering the suspend call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
