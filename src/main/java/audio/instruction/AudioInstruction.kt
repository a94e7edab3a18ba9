package audio.instruction

/**
 * A spoken instruction of the skin scan: the audio file at [uri], played under [mediaId] (the
 * instruction's name). A [repeatable] one is queued and dropped again once its issue is gone
 * (the interrupt mechanism); otherwise it plays at once. [priority] ranks it.
 */
abstract class AudioInstruction(
    val uri: String,
    val mediaId: String,
    val repeatable: Boolean,
    val priority: Long,
)
