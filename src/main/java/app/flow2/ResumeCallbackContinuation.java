/*
 * Holds the state for resuming the static CameraFlow.resumeCallback. Besides the collector,
 * options, painter, deferred result and index, it also keeps the FlowSource. invokeSuspend calls
 * resumeCallback again with flowOwner, six nulls and this object.
 */
package app.flow2;

import collect.Collector;
import collect.PendingResult;

import coroutine.ContinuationBase;

import image.ImageOptions;
import image.Painter;

import source.FlowSource;

public final class ResumeCallbackContinuation extends ContinuationBase {

    public CameraFlow owner;
    public FlowSource source;
    public Collector collector;
    public ImageOptions options;
    public Object pendingValue;
    public Painter painter;
    public PendingResult deferred;
    public int index;
    public Object resultValue;

    public int labelBits;
    /**
     * This is passed explicitly as the first argument because resumeCallback is static and has no
     * receiver.
     */
    public final CameraFlow flowOwner;

    public ResumeCallbackContinuation(CameraFlow flow2, ContinuationBase continuation) {
        super(continuation);
        this.flowOwner = flow2;
    }

    // Stores the resumed value and flags the continuation before re-entering the suspending call.
    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Only the sign bit is set, so a labelBits of 3 becomes 0x80000003 and the low bits keep
        // their value.
        this.labelBits |= 0x80000000;
        return CameraFlow.resumeCallback(flowOwner, null, null, null, null, null, null, this);
    }
}
