package app.skin.model

/** The distance of the face from the camera during the scan. */
enum class PositionCondition {
    UNKNOWN,
    PERFECT,
    TOO_CLOSE,
    TOO_FAR_AWAY,
}
