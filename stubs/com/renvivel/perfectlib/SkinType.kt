// Stand-in for the skin SDK's skin type (the real SDK is not served).
package com.renvivel.perfectlib

enum class SkinType {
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
