/*
 * On resume through k, records the incoming result and re-enters
 * AudioInstructionManager.handleInstruction with itself as the continuation.
 */
package audio.instruction;

// Coroutine state saved across suspension points of AudioInstructionManager.handleInstruction
public final class LoadContinuation extends qx.c_2 {
    public Object result;
    public int label;
    public final AudioInstructionManager owner;

    public LoadContinuation(AudioInstructionManager owner, qx.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the low bits, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        // Passes null as the first argument and returns whatever handleInstruction returns.
        return this.owner.handleInstruction(null, this);
    }
}
