package com.talsarex.appstart.domain;

/** Suspend state of {@link WebAppStartController#run2}. */
public final class LoadContinuation extends qx.c_2 {
    public Object result;
    public int resumeState;
    public boolean reload;
    public final WebAppStartController controller;

    public LoadContinuation(WebAppStartController webAppStartController, qx.c_2 continuation) {
        super(continuation);
        this.controller = webAppStartController;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Sets the sign bit, keeping the low state bits, so run2 sees a resume rather than a first
        // call.
        this.resumeState |= Integer.MIN_VALUE;
        return this.controller.run2(false, this);
    }
}
