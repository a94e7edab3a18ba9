/*
 * Fixed instruction for the issueToFar clip, interrupting, priority 3 like IssueToClose.
 */
package audio.instruction;

public final class IssueToFarInstruction extends AudioInstruction {
    public IssueToFarInstruction() {
        super("asset:///audio_instructions/issueToFar.aac",
                IssueToFarInstruction.class.getSimpleName(), true, 3L);
    }
}
