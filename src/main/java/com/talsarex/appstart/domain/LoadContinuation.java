package com.talsarex.appstart.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link WebAppStartController#run}. */
public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public boolean reload;
    public final WebAppStartController controller;

    public LoadContinuation(WebAppStartController webAppStartController, Continuation continuation) {
        super(continuation);
        this.controller = webAppStartController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, keeping the low state bits, so run sees a resume rather than a first
        // call.
        this.resumeState |= Integer.MIN_VALUE;
        return this.controller.run(false, this);
    }
}
