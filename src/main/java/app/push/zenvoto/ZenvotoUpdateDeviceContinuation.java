/*
 * Keeps the request body, label and result of
 * ZenvotoUpdateDeviceRepository.sendPushInformationToCdc across a suspension, and re-enters that
 * method with itself when resumed.
 */
package app.push.zenvoto;

import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZenvotoUpdateDeviceContinuation extends ContinuationImpl {
    public int label;
    public ZenvotoUpdateDeviceRequestBody requestBody;
    public final ZenvotoUpdateDeviceRepository updater;
    public Object result;

    public ZenvotoUpdateDeviceContinuation(ZenvotoUpdateDeviceRepository zenvotoUpdateDeviceRepository, Continuation continuation) {
        super(continuation);
        this.updater = zenvotoUpdateDeviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the method that it is resuming this frame.
        this.label |= Integer.MIN_VALUE;
        // The request argument is null on re-entry; only this frame carries the earlier state.
        return this.updater.sendPushInformationToCdc(null, this);
    }
}
