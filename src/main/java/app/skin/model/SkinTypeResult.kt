package app.skin.model

/** The skin type an analysis found, as the app shows and sends it. */
enum class SkinTypeResult {
    UNKNOWN,
    NORMAL,
    DRY,
    OILY,
    COMBINATION,
    NORMAL_AND_SENSITIVE,
    DRY_AND_SENSITIVE,
    OILY_AND_SENSITIVE,
    COMBINATION_AND_SENSITIVE,
}
