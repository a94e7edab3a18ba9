/*
 * Defines app-wide colors as static final long constants, each holding what ColorKt.Color returns
 * for a fixed long argument. Field initializers and static blocks run once, top to bottom, when
 * the class is first used. The class is abstract and declares no instance members, so its
 * constants are read only through the class name.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    public static final long primary = ColorKt.Color(4282171055L);
    public static final long secondary = ColorKt.Color(4288404690L);

    // Computed but not stored.
    static {
        ColorKt.Color(4291029732L);
        ColorKt.Color(4293326580L);
    }

    public static final long background = ColorKt.Color(4287269514L);
    public static final long surface = ColorKt.Color(4293322470L);
    public static final long error = ColorKt.Color(4294111986L);

    static {
        ColorKt.Color(4293543567L);
    }

    public static final long success = ColorKt.Color(4280361249L);
    public static final long warning = ColorKt.Color(4289467482L);
    public static final long info = ColorKt.Color(4293277500L);

    static {
        ColorKt.Color(4294962158L);
    }

    public static final long divider = ColorKt.Color(2566914048L);

    /**
     * Shares its argument with error and border, so all three hold equal values; changing one of
     * them leaves the others as they are.
     */
    public static final long textPrimary = ColorKt.Color(4294111986L);

    /**
     * Built from the same argument as surface and link, so the three are equal.
     */
    public static final long textSecondary = ColorKt.Color(4293322470L);

    static {
        ColorKt.Color(2583691263L);
        ColorKt.Color(3422552064L);
        ColorKt.Color(2147483648L);
        ColorKt.Color(855638016);
    }

    public static final long disabled = ColorKt.Color(4278190080L);

    public static final long white =    ColorKt.Color(4294967295L);

    public static final long border = ColorKt.Color(4294111986L);
    public static final long highlight = ColorKt.Color(4290756543L);
    public static final long overlay = ColorKt.Color(4284045657L);
    public static final long shadow = ColorKt.Color(4285887861L);

    public static final long hint = ColorKt.Color(4288222999L);
    public static final long link = ColorKt.Color(4293322470L);
    public static final long neutral = ColorKt.Color(4288585374L);
}
