/*
 * Holds the generated database and two converter objects, and turns stored skin type text back
 * into SkinType values.
 */
package app.skin2;

import com.talsarex.skin_care.data.database.SylaRexDatabase_Impl;
import com.renvivel.perfectlib.SkinType;

import emoji.EmojiConfigProvider;

import app.session2.SessionInitializer;

public final class SylaRexEntityMapper {
    public final SylaRexDatabase_Impl __db;
    public final SessionInitializer entityCursorConverter;
    public final EmojiConfigProvider entityStatementConverter;

    public SylaRexEntityMapper(SylaRexDatabase_Impl sylaRexDatabase_Impl) {
        this.__db = sylaRexDatabase_Impl;
        // Both converters are built eagerly in the constructor, and the first one receives this
        // mapper itself.
        this.entityCursorConverter = new SessionInitializer(this, 21);
        this.entityStatementConverter = new EmojiConfigProvider(21);
    }

    /**
     * Matching is exact and case-sensitive over the nine constant names. "DRY" gives SkinType.DRY,
     * while "dry" or any other text throws IllegalArgumentException naming the value. A null value
     * makes the string switch throw NullPointerException.
     */
    public static SkinType castToSkinType(String value) {
        switch (value) {
            case "COMBINATION":
                return SkinType.COMBINATION;
            case "COMBINATION_AND_SENSITIVE":
                return SkinType.COMBINATION_AND_SENSITIVE;
            case "DRY":
                return SkinType.DRY;
            case "DRY_AND_SENSITIVE":
                return SkinType.DRY_AND_SENSITIVE;
            case "NORMAL":
                return SkinType.NORMAL;
            case "NORMAL_AND_SENSITIVE":
                return SkinType.NORMAL_AND_SENSITIVE;
            case "OILY":
                return SkinType.OILY;
            case "OILY_AND_SENSITIVE":
                return SkinType.OILY_AND_SENSITIVE;
            case "UNKNOWN":
                return SkinType.UNKNOWN;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }
}
