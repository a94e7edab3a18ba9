package com.talsarex.appstart.domain;

/** Suspend state of {@link StartupCoordinator#onAvailabilityChanged}. */
public final class ResultContinuation extends qx.c_2 {
    public Object result;
    public int resumeState;
    public final StartupCoordinator startupCoordinator;

    public ResultContinuation(StartupCoordinator startupCoordinator, ox.c_2 continuation) {
        super(continuation);
        this.startupCoordinator = startupCoordinator;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Sets the sign bit so onAvailabilityChanged sees a resume; the null argument is a
        // placeholder.
        this.resumeState |= Integer.MIN_VALUE;
        return StartupCoordinator.onAvailabilityChanged(this.startupCoordinator, null, this);
    }
}
