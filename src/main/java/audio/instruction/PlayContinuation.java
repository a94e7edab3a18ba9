/*
 * Continuation for runInstructionLoop that keeps a manager, an instruction, three ints and a flag
 * between resumptions. On resume it stores the result and re-runs the loop.
 */
package audio.instruction;

// Coroutine state saved across suspension points of AudioInstructionManager.runInstructionLoop
public final class PlayContinuation extends qx.c_2 {
    public AudioInstructionManager savedManager;
    public AudioInstruction savedInstruction;
    public int savedFirstInt;
    public int savedSecondInt;
    public int savedThirdInt;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final AudioInstructionManager owner;

    public PlayContinuation(AudioInstructionManager owner, qx.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // Sign bit on, low bits kept: label 2 becomes -2147483646.
        label |= Integer.MIN_VALUE;
        // The loop's return value is dropped; k always answers px.a_2.COROUTINE_SUSPENDED.
        AudioInstructionManager.runInstructionLoop(this.owner, this);
        return px.a_2.COROUTINE_SUSPENDED;
    }
}
