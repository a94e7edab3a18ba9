/*
 * Holds the state for resuming CameraFlow.collect. invokeSuspend records the value it was resumed
 * with, then calls collect again on flowOwner with null for all five ordinary arguments and this
 * object last. Collector, options, painter, deferred result and index stay in the public fields
 * between those calls.
 */
package app.flow2;

import collect.Collector;
import collect.PendingResult;

import coroutine.ContinuationBase;

import image.ImageOptions;
import image.Painter;

public final class CollectContinuation extends ContinuationBase {

    public CameraFlow owner;
    public Collector collector;
    public ImageOptions options;
    public Object pendingValue;
    public Painter painter;
    public PendingResult deferred;
    public int index;
    public Object resultValue;

    public int labelBits;
    /**
     * This is the CameraFlow whose collect is called again; it is fixed at construction, while the
     * owner field can be changed.
     */
    public final CameraFlow flowOwner;

    public CollectContinuation(CameraFlow flow2, ContinuationBase continuation) {
        super(continuation);
        this.flowOwner = flow2;
    }

    // Stores the resumed value and flags the continuation before re-entering the suspending call.
    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // OR-ing with 0x80000000 sets only the sign bit and keeps the lower bits, so 0x00000002
        // becomes 0x80000002.
        this.labelBits |= 0x80000000;
        return flowOwner.collect(null, null, null, null, null, this);
    }
}
