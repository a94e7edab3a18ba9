/*
 * Builds three ordinal-indexed lookup tables when the class loads: LightingQuality constants map
 * to case numbers 1 to 7, FaceAreaQuality to 1 to 4 and SkinType to 1 to 9, each in the order
 * listed. Slots for constants not named keep 0, and each assignment is guarded on its own so a
 * constant missing from the loaded library drops only its own entry while the rest are still
 * filled.
 */
package app.skincare;

import com.renvivel.perfectlib.SkinCareQualityCheck;
import com.renvivel.perfectlib.SkinType;

public abstract class SkinCareSwitchMaps {
    /**
     * Indexed by FaceAreaQuality ordinal; filled second in the static block even though declared
     * first.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$FaceAreaQuality;
    public static final int[] $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$LightingQuality;
    public static final int[] $SwitchMap$com$renvivel$perfectlib$SkinType;

    static {
        // Length comes from values() at run time, so any ordinal of the loaded enum is in range;
        // constants added to it later read 0.
        $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$LightingQuality = new int[SkinCareQualityCheck.LightingQuality.values().length];
        try {
            // UNKNOWN is numbered 1 rather than left at 0, so it stays distinct from constants
            // that have no entry.
            $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$LightingQuality[SkinCareQualityCheck.LightingQuality.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$LightingQuality[SkinCareQualityCheck.LightingQuality.GOOD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$LightingQuality[SkinCareQualityCheck.LightingQuality.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$LightingQuality[SkinCareQualityCheck.LightingQuality.UNEVEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$LightingQuality[SkinCareQualityCheck.LightingQuality.UNDER_EXPOSED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$LightingQuality[SkinCareQualityCheck.LightingQuality.BACKLIGHTING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Example: if OVER_EXPOSED had ordinal 6, slot 6 would hold 7, its position in this
            // list.
            $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$LightingQuality[SkinCareQualityCheck.LightingQuality.OVER_EXPOSED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}

        // Independent of the lighting table: numbering restarts at 1, so GOOD is 2 in both tables
        // only because both list UNKNOWN first.
        $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$FaceAreaQuality = new int[SkinCareQualityCheck.FaceAreaQuality.values().length];
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$FaceAreaQuality[SkinCareQualityCheck.FaceAreaQuality.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$FaceAreaQuality[SkinCareQualityCheck.FaceAreaQuality.GOOD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$FaceAreaQuality[SkinCareQualityCheck.FaceAreaQuality.OUT_OF_BOUNDARY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinCareQualityCheck$FaceAreaQuality[SkinCareQualityCheck.FaceAreaQuality.TOO_SMALL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}

        // Nine entries; the SENSITIVE variants get their own numbers 6 to 9 instead of sharing the
        // numbers 2 to 5 of their base types.
        $SwitchMap$com$renvivel$perfectlib$SkinType = new int[SkinType.values().length];
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.DRY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.OILY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.COMBINATION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.NORMAL_AND_SENSITIVE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.DRY_AND_SENSITIVE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.OILY_AND_SENSITIVE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            // The final entry, 9, is the highest number any SkinType slot can hold.
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.COMBINATION_AND_SENSITIVE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
    }
}
