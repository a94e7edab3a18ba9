package app.background;

import qx.c_2;

/**
 * Continuation that keeps the resume result and re-enters the owner's suspending call.
 */
public final class SuspendContinuation extends c_2 {
    public int state;
    public Object result;
    public final SuspendingTask owner;

    public SuspendContinuation(SuspendingTask owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object k(Object outcome) {
        this.result = outcome;
        // Sets the sign bit while keeping the lower bits of state. run then gets the stored
        // outcome through this object.
        this.state |= Integer.MIN_VALUE;
        return owner.run(this);
    }
}
