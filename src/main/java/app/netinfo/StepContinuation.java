package app.netinfo;

import app.scheduling.Scheduler2;

/**
 * Saved state for resuming the owner's schedule call: the label, and the result that k stores.
 */
public final class StepContinuation extends qx.c_2 {
    public final Scheduler2 owner;
    public int label;
    public Object result;

    public StepContinuation(Scheduler2 owner, ox.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object result) {
        // The result is stored before re-entry so schedule can read it on resume.
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.schedule(null, this);
    }
}
