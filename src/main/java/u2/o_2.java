package u2;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The short name of Compose's Color companion, as the code reads its colours (raw Color values).
 * `b` is Color.Black: material-icons' paths are filled with SolidColor(Color.Black), which the
 * decompiled icons write as `u2.m0_2(u2.o_2.b)`.
 */
public final class o_2 {
    private o_2() {}

    /** Color.Black */
    public static final long b = ColorKt.Color(0xFF000000L);

    /** Color.White: the tint of icons and text the code lays on coloured backgrounds. */
    public static final long e = ColorKt.Color(0xFFFFFFFFL);
}
