/*
 * Fixed instruction for the bundled issueToClose clip, named after its class, interrupting,
 * priority 3.
 */
package audio.instruction;

public final class IssueToCloseInstruction extends AudioInstruction {
    public IssueToCloseInstruction() {
        super("asset:///audio_instructions/issueToClose.aac",
                IssueToCloseInstruction.class.getSimpleName(), true, 3L);
    }
}
