package app.theme;

import com.pictime.nocibe.R;

import ea.q_2;

import f0.f_2;

import w3.m0_2;

public abstract class TextStyles {


    /**
     * All styles share the shape of their arguments, including the trailing 16645981, and differ
     * only in the second, fourth, fifth and seventh. The seventh is 1.2 times the second here:
     * 38.4 = 1.2 × 32.
     */
    public static final m0_2 displayLarge = new m0_2(
            0L, com.google.common.util.concurrent.a_2.H(32),
            null,
            q_2.b(f_2.a(R.font.avenir_next_lt_pro_regular)),
            com.google.common.util.concurrent.a_2.G(0.5),
            0,
            com.google.common.util.concurrent.a_2.G(38.4),
              16645981);


    /**
     * Same 1.2 ratio as displayLarge: 28.8 = 1.2 × 24.
     */
    public static final m0_2 headlineSmall = new m0_2(
            0L,
            com.google.common.util.concurrent.a_2.H(24),
            null,
            q_2.b(f_2.a(R.font.avenir_next_lt_pro_regular)),
            com.google.common.util.concurrent.a_2.G(1.2),
            0,
            com.google.common.util.concurrent.a_2.G(28.8),
              16645981);



    /**
     * Same 1.2 ratio: 21.6 = 1.2 × 18.
     */
    public static final m0_2 titleMedium = new m0_2(
            0L, com.google.common.util.concurrent.a_2.H(18),
            null,
            q_2.b(f_2.a(R.font.avenir_next_lt_pro_regular)),
            com.google.common.util.concurrent.a_2.G(1.2),
            0, com.google.common.util.concurrent.a_2.G(21.6),
              16645981);


    /**
     * Here the seventh argument is 1.5 times the second, 21 = 1.5 × 14, and it goes through H with
     * an integer rather than G.
     */
    public static final m0_2 bodyLarge = new m0_2(
            0L, com.google.common.util.concurrent.a_2.H(14),
            null, q_2.b(f_2.a(R.font.avenir_next_lt_pro_regular)),
            com.google.common.util.concurrent.a_2.G(0.5),
            0, com.google.common.util.concurrent.a_2.H(21),
              16645981);


    /**
     * Same 1.5 ratio as bodyLarge: 18 = 1.5 × 12.
     */
    public static final m0_2 bodySmall = new m0_2(
            0L, com.google.common.util.concurrent.a_2.H(12),
            null,
            q_2.b(f_2.a(R.font.avenir_next_lt_pro_regular)),
            com.google.common.util.concurrent.a_2.G(0.5),
            0, com.google.common.util.concurrent.a_2.H(18),
              16645981);

    public static final m0_2 labelLarge = new m0_2(
            0L, com.google.common.util.concurrent.a_2.H(14),
            null, q_2.b(f_2.a(R.font.avenir_next_lt_pro_medium)),
            com.google.common.util.concurrent.a_2.G(0.2),
            0, com.google.common.util.concurrent.a_2.H(21),
              16645981);



    /**
     * Built from the same arguments as labelMedium, and differs from titleSmall only in the font
     * resource; each is its own object.
     */
    public static final m0_2 bodyMedium = new m0_2(
            0L, com.google.common.util.concurrent.a_2.H(14),
            null,
            q_2.b(f_2.a(R.font.avenir_next_lt_pro_regular)),
            com.google.common.util.concurrent.a_2.G(0.2),
            0, com.google.common.util.concurrent.a_2.H(21),
              16645981);


    public static final m0_2 titleSmall = new m0_2(
            0L, com.google.common.util.concurrent.a_2.H(14),
            null, q_2.b(f_2.a(R.font.avenir_next_lt_pro_medium)),
            com.google.common.util.concurrent.a_2.G(0.2),
            0, com.google.common.util.concurrent.a_2.H(21),
              16645981);


    public static final m0_2 labelMedium = new m0_2(
            0L, com.google.common.util.concurrent.a_2.H(14),
            null,
            q_2.b(f_2.a(R.font.avenir_next_lt_pro_regular)),
            com.google.common.util.concurrent.a_2.G(0.2),
            0, com.google.common.util.concurrent.a_2.H(21),
              16645981);


    /**
     * The ratio is 1.6 here, 19.2 = 1.6 × 12, shared with caption, which differs only in font.
     */
    public static final m0_2 labelSmall = new m0_2(
            0L, com.google.common.util.concurrent.a_2.H(12),
            null, q_2.b(f_2.a(R.font.avenir_next_lt_pro_medium)),
            com.google.common.util.concurrent.a_2.G(0.2),
            0, com.google.common.util.concurrent.a_2.G(19.2),
              16645981);


    public static final m0_2 caption = new m0_2(
            0L, com.google.common.util.concurrent.a_2.H(12),
            null,
            q_2.b(f_2.a(R.font.avenir_next_lt_pro_regular)),
            com.google.common.util.concurrent.a_2.G(0.2),
            0, com.google.common.util.concurrent.a_2.G(19.2),
              16645981);


    /**
     * The seventh argument equals the second, 12 and 12, unlike every other style.
     */
    public static final m0_2 overline = new m0_2(
            0L, com.google.common.util.concurrent.a_2.H(12),
            null,
            q_2.b(f_2.a(R.font.avenir_next_lt_pro_medium)),
            com.google.common.util.concurrent.a_2.G(1.5),
            0, com.google.common.util.concurrent.a_2.H(12),
              16645981);


    // Built but not stored.
    static {
        new m0_2(
                0L, com.google.common.util.concurrent.a_2.H(16),
                null, q_2.b(f_2.a(R.font.avenir_next_lt_pro_medium)),
                com.google.common.util.concurrent.a_2.G(0.2),
                0, com.google.common.util.concurrent.a_2.H(24),
                  16645981);
    }
}
