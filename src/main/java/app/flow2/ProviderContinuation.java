/*
 * Holds the state for resuming method i on the g1_2 instance given at construction. invokeSuspend
 * stores the resumed value in pendingValue, marks labelBits and calls i again with null and this
 * object.
 */
package app.flow2;

import android.content.pm.PackageManager;

import androidx.camera.core.g1_2;

import coroutine.ContinuationBase;

public final class ProviderContinuation extends ContinuationBase {

    /**
     * This holds the g1_2 receiver whose i method is called again, even though the constructor
     * parameter carrying it is named flow2.
     */
    public final g1_2 cameraProvider;
    public Object pendingValue;
    public CameraFlow owner;
    public g1_2 permissionResult;

    public int labelBits;

    public ProviderContinuation(g1_2 flow2, ContinuationBase continuation) {
        super(continuation);
        this.cameraProvider = flow2;
    }

    // Stores the resumed value and flags the continuation before re-entering the suspending call.
    @Override
    public final Object invokeSuspend(Object result) throws PackageManager.NameNotFoundException {
        this.pendingValue = result;
        this.labelBits |= 0x80000000;
        return cameraProvider.i(null, this);
    }
}
