package com.talsarex.appstart.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link StartupCoordinator#loadIfNeeded}. */
public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final StartupCoordinator startupCoordinator;

    public ResultContinuation(StartupCoordinator startupCoordinator, Continuation continuation) {
        super(continuation);
        this.startupCoordinator = startupCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so loadIfNeeded sees a resume; the null argument is a
        // placeholder.
        this.resumeState |= Integer.MIN_VALUE;
        return this.startupCoordinator.loadIfNeeded(null, this);
    }
}
