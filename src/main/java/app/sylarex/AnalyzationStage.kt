package app.sylarex

/** The step of the skin analysis in which the SDK failed. */
enum class AnalyzationStage {
    INITIALIZATION,
    ANALYZATION,
}
