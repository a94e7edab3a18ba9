// Stand-in for the skin SDK's skin-type enum (a part of the SDK that is not in the tree).
package com.renvivel.perfectlib;

public enum SkinType {
    UNKNOWN,
    NORMAL,
    DRY,
    OILY,
    COMBINATION,
    NORMAL_AND_SENSITIVE,
    DRY_AND_SENSITIVE,
    OILY_AND_SENSITIVE,
    COMBINATION_AND_SENSITIVE
}
