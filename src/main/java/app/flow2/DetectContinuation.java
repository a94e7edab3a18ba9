/*
 * Holds the state for resuming CameraFlow.detect. invokeSuspend stores the incoming value in
 * pendingValue, marks labelBits and calls detect again with a null first argument and this object.
 * That call may throw NameNotFoundException.
 */
package app.flow2;

import android.content.pm.PackageManager;

import androidx.camera.core.g1_2;

import coroutine.ContinuationBase;

public final class DetectContinuation extends ContinuationBase {

    public Object pendingValue;
    public CameraFlow owner;
    public g1_2 permissionResult;

    public int labelBits;
    public final CameraFlow flowOwner;

    public DetectContinuation(CameraFlow flow2, ContinuationBase continuation) {
        super(continuation);
        this.flowOwner = flow2;
    }

    // Stores the resumed value and flags the continuation before re-entering the suspending call.
    @Override
    public final Object invokeSuspend(Object result) throws PackageManager.NameNotFoundException {
        this.pendingValue = result;
        // Only the top bit is added: a labelBits of 1 becomes 0x80000001, and calling this again
        // changes nothing more.
        this.labelBits |= 0x80000000;
        return flowOwner.detect(null, this);
    }
}
