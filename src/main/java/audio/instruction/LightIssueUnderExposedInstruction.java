/*
 * Fixed instruction for the lightIssueUnderExposed clip, named by its simple class name,
 * interrupting, with priority 4.
 */
package audio.instruction;

public final class LightIssueUnderExposedInstruction extends AudioInstruction {
    public LightIssueUnderExposedInstruction() {
        super("asset:///audio_instructions/lightIssueUnderExposed.aac",
                LightIssueUnderExposedInstruction.class.getSimpleName(),
                true, 4L);
    }
}
