/*
 * Holds the app's text styles as static final TextStyle constants, each built once at class
 * initialization by TextStyleCalls.textStyle. Every call passes the same leading 0L, null and 0
 * and the same trailing 16645981. The calls vary only in the sp values in second, fifth and
 * seventh place and in whether the font family wraps the regular or the medium font resource. Each
 * constant builds its own FontFamily from one R.font resource instead of sharing an instance.
 */
package app.theme;

import com.pictime.nocibe.R;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontFamilyKt;

import androidx.compose.ui.unit.TextUnitKt;

public abstract class TextStyles {


    /**
     * The seventh argument here is 1.2 times the second: 32 × 1.2 = 38.4, the same ratio used by
     * headlineSmall (24 to 28.8) and titleMedium (18 to 21.6).
     */
    public static final TextStyle displayLarge = TextStyleCalls.textStyle(
            0L, TextUnitKt.getSp(32),
            null,
            FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_regular)),
            TextUnitKt.getSp(0.5),
            0,
            TextUnitKt.getSp(38.4),
              16645981);


    public static final TextStyle headlineSmall = TextStyleCalls.textStyle(
            0L,
            TextUnitKt.getSp(24),
            null,
            FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_regular)),
            TextUnitKt.getSp(1.2),
            0,
            TextUnitKt.getSp(28.8),
              16645981);



    public static final TextStyle titleMedium = TextStyleCalls.textStyle(
            0L, TextUnitKt.getSp(18),
            null,
            FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_regular)),
            TextUnitKt.getSp(1.2),
            0, TextUnitKt.getSp(21.6),
              16645981);


    /**
     * Here the ratio between the seventh and second arguments is 1.5 (14 to 21); bodySmall keeps
     * it with 12 to 18.
     */
    public static final TextStyle bodyLarge = TextStyleCalls.textStyle(
            0L, TextUnitKt.getSp(14),
            null, FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_regular)),
            TextUnitKt.getSp(0.5),
            0, TextUnitKt.getSp(21),
              16645981);


    public static final TextStyle bodySmall = TextStyleCalls.textStyle(
            0L, TextUnitKt.getSp(12),
            null,
            FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_regular)),
            TextUnitKt.getSp(0.5),
            0, TextUnitKt.getSp(18),
              16645981);

    /**
     * Built from exactly the same arguments as titleSmall, yet the two remain separate objects.
     */
    public static final TextStyle labelLarge = TextStyleCalls.textStyle(
            0L, TextUnitKt.getSp(14),
            null, FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_medium)),
            TextUnitKt.getSp(0.2),
            0, TextUnitKt.getSp(21),
              16645981);



    /**
     * Built from the same arguments as labelMedium; only the font resource sets it apart from
     * labelLarge and titleSmall.
     */
    public static final TextStyle bodyMedium = TextStyleCalls.textStyle(
            0L, TextUnitKt.getSp(14),
            null,
            FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_regular)),
            TextUnitKt.getSp(0.2),
            0, TextUnitKt.getSp(21),
              16645981);


    public static final TextStyle titleSmall = TextStyleCalls.textStyle(
            0L, TextUnitKt.getSp(14),
            null, FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_medium)),
            TextUnitKt.getSp(0.2),
            0, TextUnitKt.getSp(21),
              16645981);


    public static final TextStyle labelMedium = TextStyleCalls.textStyle(
            0L, TextUnitKt.getSp(14),
            null,
            FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_regular)),
            TextUnitKt.getSp(0.2),
            0, TextUnitKt.getSp(21),
              16645981);


    /**
     * Uses 1.6 times its second argument in seventh place (12 to 19.2); caption matches it except
     * for using the regular font.
     */
    public static final TextStyle labelSmall = TextStyleCalls.textStyle(
            0L, TextUnitKt.getSp(12),
            null, FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_medium)),
            TextUnitKt.getSp(0.2),
            0, TextUnitKt.getSp(19.2),
              16645981);


    public static final TextStyle caption = TextStyleCalls.textStyle(
            0L, TextUnitKt.getSp(12),
            null,
            FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_regular)),
            TextUnitKt.getSp(0.2),
            0, TextUnitKt.getSp(19.2),
              16645981);


    /**
     * The only style whose seventh argument equals its second (12 and 12), and the one with the
     * largest fifth-place value, 1.5 sp.
     */
    public static final TextStyle overline = TextStyleCalls.textStyle(
            0L, TextUnitKt.getSp(12),
            null,
            FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_medium)),
            TextUnitKt.getSp(1.5),
            0, TextUnitKt.getSp(12),
              16645981);


    // Built but not stored.
    static {
        // Runs with the field initializers during class initialization, after overline, so an
        // exception thrown here still fails loading the whole class.
        TextStyleCalls.textStyle(
                0L, TextUnitKt.getSp(16),
                null, FontFamilyKt.FontFamily(TextStyleCalls.font(R.font.avenir_next_lt_pro_medium)),
                TextUnitKt.getSp(0.2),
                0, TextUnitKt.getSp(24),
                  16645981);
    }
}
