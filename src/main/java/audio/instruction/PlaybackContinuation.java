/*
 * On resume through k, stores the result, flags label and re-runs the owner
 * InstructionRetryTimer's runRetryLoop with itself.
 */
package audio.instruction;

// Coroutine state saved across suspension points of InstructionRetryTimer.runRetryLoop
public final class PlaybackContinuation extends qx.c_2 {
    public Object result;
    public int label;
    public final InstructionRetryTimer owner;

    public PlaybackContinuation(InstructionRetryTimer owner, qx.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // Label 3 becomes -2147483645; only the sign bit changes.
        label |= Integer.MIN_VALUE;
        this.owner.runRetryLoop(this);
        // Returned regardless of what runRetryLoop produced.
        return px.a_2.COROUTINE_SUSPENDED;
    }
}
