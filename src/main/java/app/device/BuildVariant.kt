package app.device

/**
 * The app's build variants, three per brand. Callers pick per-brand values by ordinal in groups
 * of three, so the order of the constants matters.
 */
enum class BuildVariant {
    DOUGLAS_DEBUG,
    DOUGLAS_BETA,
    DOUGLAS_RELEASE,
    DOUGLAS_ES_DEBUG,
    DOUGLAS_ES_BETA,
    DOUGLAS_ES_RELEASE,
    NOCIBE_DEBUG,
    NOCIBE_BETA,
    NOCIBE_RELEASE,
}
