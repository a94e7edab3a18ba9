package b9;

/** Stand-in for the palette library's swatch filter (androidx.palette is not served here): whether a colour may form a swatch. */
public interface d_2 {
    boolean a(int rgb, float[] hsl);
}
