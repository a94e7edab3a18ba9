/*
 * Fills an int table indexed by SkinType ordinal once, when the class loads, from UNKNOWN as 1
 * through COMBINATION_AND_SENSITIVE as 9.
 */
package app.skin2;

import com.renvivel.perfectlib.SkinType;

// Maps SkinType ordinals to switch case numbers.
public abstract class SkinTypeMap {
    /**
     * The table is sized from SkinType.values() at load time; any constant with no assignment
     * below keeps the default 0, which matches none of the numbered cases.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$SkinType = new int[SkinType.values().length];

    static {
        // Each entry has its own try, so if a constant named here is absent from the SkinType
        // loaded at runtime, only that entry is skipped and the rest are still filled.
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.DRY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.OILY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.COMBINATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.NORMAL_AND_SENSITIVE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.DRY_AND_SENSITIVE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.OILY_AND_SENSITIVE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renvivel$perfectlib$SkinType[SkinType.COMBINATION_AND_SENSITIVE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
