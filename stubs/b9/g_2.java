package b9;

/**
 * Stand-in for the palette library's swatch target: minimum, ideal and maximum saturation (a) and
 * lightness (b), and the weights (c) of saturation, lightness and population in a swatch's score.
 */
public final class g_2 {
    public static final g_2 d = new g_2(0.35f, 1f, 1f, 0.55f, 0.74f, 1f);
    public static final g_2 e = new g_2(0.35f, 1f, 1f, 0.3f, 0.5f, 0.7f);
    public static final g_2 f = new g_2(0.35f, 1f, 1f, 0f, 0.26f, 0.45f);
    public static final g_2 g = new g_2(0f, 0.3f, 0.4f, 0.55f, 0.74f, 1f);
    public static final g_2 h = new g_2(0f, 0.3f, 0.4f, 0.3f, 0.5f, 0.7f);
    public static final g_2 i = new g_2(0f, 0.3f, 0.4f, 0f, 0.26f, 0.45f);

    public final float[] a;
    public final float[] b;
    public final float[] c = {0.24f, 0.52f, 0.24f};

    private g_2(float minSat, float sat, float maxSat, float minLight, float light, float maxLight) {
        a = new float[] {minSat, sat, maxSat};
        b = new float[] {minLight, light, maxLight};
    }
}
