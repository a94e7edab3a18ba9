package animation2

import audio.instruction.AudioInstruction

/**
 * @param audio audio, if present
 * */
data class UserInstruction(
    val instruction: Int,
    val audio: AudioInstruction?
) {
    /**
     * An empty companion object lets extension functions be declared on UserInstruction.Companion.
     */
    companion object
}
