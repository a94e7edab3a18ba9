/*
 * Fixed instruction for the lightIssueOverExposed clip, named by its simple class name,
 * interrupting, with priority 4.
 */
package audio.instruction;

public final class LightIssueOverExposedInstruction extends AudioInstruction {
    public LightIssueOverExposedInstruction() {
        super("asset:///audio_instructions/lightIssueOverExposed.aac",
                LightIssueOverExposedInstruction.class.getSimpleName(),
                true, 4L);
    }
}
