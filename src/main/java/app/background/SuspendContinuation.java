package app.background;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that keeps the resume result and re-enters the owner's suspending call.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public final SuspendingTask owner;

    public SuspendContinuation(SuspendingTask owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets the sign bit while keeping the lower bits of state. run then gets the stored
        // outcome through this object.
        this.state |= Integer.MIN_VALUE;
        return owner.run(this);
    }
}
