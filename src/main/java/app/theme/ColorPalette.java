package app.theme;

import u2.g0_2;

/**
 * Each value is computed once, by one call made during class initialization in declaration order,
 * and never changes afterwards.
 */
public abstract class ColorPalette {
    public static final long primary = g0_2.d(4282171055L);
    public static final long secondary = g0_2.d(4288404690L);

    // Computed but not stored.
    static {
        g0_2.d(4291029732L);
        g0_2.d(4293326580L);
    }

    public static final long background = g0_2.d(4287269514L);
    public static final long surface = g0_2.d(4293322470L);
    public static final long error = g0_2.d(4294111986L);

    static {
        g0_2.d(4293543567L);
    }

    public static final long success = g0_2.d(4280361249L);
    public static final long warning = g0_2.d(4289467482L);
    public static final long info = g0_2.d(4293277500L);

    static {
        g0_2.d(4294962158L);
    }

    public static final long divider = g0_2.d(2566914048L);

    /**
     * textPrimary, border and error use the same argument, as do surface, textSecondary and link;
     * they are separate fields, so editing one leaves the others unchanged.
     */
    public static final long textPrimary = g0_2.d(4294111986L);

    public static final long textSecondary = g0_2.d(4293322470L);

    static {
        g0_2.d(2583691263L);
        g0_2.d(3422552064L);
        g0_2.d(2147483648L);
        g0_2.c(855638016);
    }

    public static final long disabled = g0_2.d(4278190080L);

    public static final long white =    g0_2.d(4294967295L);

    public static final long border = g0_2.d(4294111986L);
    public static final long highlight = g0_2.d(4290756543L);
    public static final long overlay = g0_2.d(4284045657L);
    public static final long shadow = g0_2.d(4285887861L);

    public static final long hint = g0_2.d(4288222999L);
    public static final long link = g0_2.d(4293322470L);
}
