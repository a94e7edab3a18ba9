/*
 * Holds the suspended state of needsRetry. When resumed, invokeSuspend saves the value, marks
 * resumeState and calls needsRetry again with itself, so the method continues from its saved
 * label.
 */
package com.talsarex.appstart.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link StartupCoordinator#needsRetry}. */
public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final StartupCoordinator startupCoordinator;

    public StateContinuation(StartupCoordinator startupCoordinator, Continuation continuation) {
        super(continuation);
        this.startupCoordinator = startupCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells needsRetry that it is resuming, while the lower bits keep the label.
        this.resumeState |= Integer.MIN_VALUE;
        return this.startupCoordinator.needsRetry(this);
    }
}
