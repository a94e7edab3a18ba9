package app.skin.model

/** The lighting of the face during the scan. */
enum class LightningCondition {
    UNKNOWN,
    PERFECT,
    OVER_EXPOSED,
    UNDER_EXPOSED,
    UNEVEN,
}
