package app.coroutine2;

import app.scheduling.Scheduler2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of the Scheduler2.emit call between suspension and resumption.
 */
public final class ServiceSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Scheduler2 service;

    public ServiceSuspendContinuation(Scheduler2 service, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this same object so it restores its place from label and result
        // instead of starting over.
        return this.service.emit(null, this);
    }
}
