/*
 * Fixed instruction for the bundled frontalPositioning clip, with the interrupt flag on and
 * priority 2.
 */
package audio.instruction;

public final class FrontalPositioningInstruction extends AudioInstruction {
    public FrontalPositioningInstruction() {
        // getSimpleName yields "FrontalPositioningInstruction", so the instruction name follows
        // the class name.
        super("asset:///audio_instructions/frontalPositioning.aac",
                FrontalPositioningInstruction.class.getSimpleName(),
                true, 2L);
    }
}
