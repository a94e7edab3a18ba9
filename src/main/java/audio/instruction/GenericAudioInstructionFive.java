/*
 * Forwards all four constructor arguments unchanged to AudioInstruction. The caller picks the clip
 * URI, name, interrupt flag and priority.
 */
package audio.instruction;

public final class GenericAudioInstructionFive extends AudioInstruction {
    public GenericAudioInstructionFive(String audioFileUri, String instructionName,
                                       boolean shouldUseInterruptMechanism, long priority) {
        super(audioFileUri, instructionName, shouldUseInterruptMechanism, priority);
    }
}
