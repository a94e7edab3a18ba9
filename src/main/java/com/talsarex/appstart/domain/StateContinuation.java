package com.talsarex.appstart.domain;

/** Suspend state of {@link StartupCoordinator#needsRetry}. */
public final class StateContinuation extends qx.c_2 {
    public Object result;
    public int resumeState;
    public final StartupCoordinator startupCoordinator;

    public StateContinuation(StartupCoordinator startupCoordinator, qx.c_2 continuation) {
        super(continuation);
        this.startupCoordinator = startupCoordinator;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; the lower bits keep the saved step for needsRetry.
        this.resumeState |= Integer.MIN_VALUE;
        return this.startupCoordinator.needsRetry(this);
    }
}
