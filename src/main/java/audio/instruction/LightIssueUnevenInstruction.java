/*
 * Fixed instruction for the lightIssueUneven clip, named after its class, interrupting, priority
 * 3.
 */
package audio.instruction;

public final class LightIssueUnevenInstruction extends AudioInstruction {
    public LightIssueUnevenInstruction() {
        super("asset:///audio_instructions/lightIssueUneven.aac",
                LightIssueUnevenInstruction.class.getSimpleName(),
                true, 3L);
    }
}
