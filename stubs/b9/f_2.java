package b9;

/** Stand-in for the palette library's defaults: its filter leaves out colours close to black or white. */
public final class f_2 {
    public static final d_2 a = (rgb, hsl) -> hsl[2] > 0.05f && hsl[2] < 0.95f;

    private f_2() {
    }
}
