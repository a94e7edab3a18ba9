/*
 * Relays the caller's URI, name, interrupt flag and priority to AudioInstruction without change or
 * defaults of its own.
 */
package audio.instruction;

public final class GenericAudioInstructionTwo extends AudioInstruction {
    public GenericAudioInstructionTwo(String audioFileUri, String instructionName,
                                      boolean shouldUseInterruptMechanism, long priority) {
        super(audioFileUri, instructionName, shouldUseInterruptMechanism, priority);
    }
}
