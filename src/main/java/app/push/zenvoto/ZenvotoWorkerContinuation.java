package app.push.zenvoto;

import com.talsarex.push.preferences.ZenvotoUpdateDeviceWorker;

import qx.c_2;

/**
 * Resume state for the worker's updateDevice; k stores the result, marks the resume and re-enters
 * it.
 */
public final class ZenvotoWorkerContinuation extends c_2 {
    public final ZenvotoUpdateDeviceWorker worker;
    public int label;
    public Object result;

    public ZenvotoWorkerContinuation(ZenvotoUpdateDeviceWorker zenvotoUpdateDeviceWorker, c_2 continuation) {
        super(continuation);
        this.worker = zenvotoUpdateDeviceWorker;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.updateDevice(this);
    }
}
