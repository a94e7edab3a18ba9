/*
 * Saves the label and result of ZenvotoUpdateDeviceWorker.doWork while it is suspended, and calls
 * doWork again with this frame when resumed.
 */
package app.push.zenvoto;

import com.talsarex.push.preferences.ZenvotoUpdateDeviceWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZenvotoWorkerContinuation extends ContinuationImpl {
    public final ZenvotoUpdateDeviceWorker worker;
    public int label;
    public Object result;

    public ZenvotoWorkerContinuation(ZenvotoUpdateDeviceWorker zenvotoUpdateDeviceWorker, Continuation continuation) {
        super(continuation);
        this.worker = zenvotoUpdateDeviceWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
