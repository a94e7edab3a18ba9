package b9;

import androidx.core.graphics.ColorUtils;

/** Stand-in for the palette library's swatch: a colour and how many pixels have it. */
public final class e_2 {
    /** The colour, as RGB. */
    public final int d;
    /** Number of pixels of this colour. */
    public final int e;
    private float[] hsl;

    public e_2(int rgb, int population) {
        this.d = rgb;
        this.e = population;
    }

    /** Hue, saturation and lightness of the colour. */
    public float[] b() {
        if (hsl == null) {
            hsl = new float[3];
            ColorUtils.colorToHSL(d, hsl);
        }
        return hsl;
    }
}
