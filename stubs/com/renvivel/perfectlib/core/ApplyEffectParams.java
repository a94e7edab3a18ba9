// Stand-in for a part of the skin SDK that is not in the tree: which live effects are switched on.
package com.renvivel.perfectlib.core;

public final class ApplyEffectParams {
    public String defaultOccluderFilePath = "";
    public boolean enableFaceShaper, enableEyeEnlarger, enableTeethWhitening, enableMakeup, enableHairDye, enableFunSticker,
            enableDetailedReshape, enableCubeEyewear, enableReal3DEyewear, enableEarrings, enableBackground, enableNecklace,
            enableFoundationOnly;

    @Override
    public String toString() {
        return "ApplyEffectParams{makeup=" + enableMakeup + ", hairDye=" + enableHairDye + ", foundationOnly=" + enableFoundationOnly + "}";
    }
}
