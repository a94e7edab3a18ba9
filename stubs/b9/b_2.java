package b9;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the palette library's colour quantizer: pixels are grouped by colour at 5 bits a
 * channel; colours a filter refuses are left out, and the 16 most common groups become swatches
 * (their mean colour and pixel count).
 */
public final class b_2 {
    private static final int MAX_COLORS = 16;

    /** The swatches, most populous first. */
    public final List<e_2> c = new ArrayList<>();

    public b_2(int[] pixels, d_2[] filters) {
        Map<Integer, long[]> groups = new HashMap<>();
        for (int pixel : pixels) {
            int key = ((pixel >> 19) & 0x1f) << 10 | ((pixel >> 11) & 0x1f) << 5 | ((pixel >> 3) & 0x1f);
            long[] sums = groups.get(key);
            if (sums == null) {
                sums = new long[4];
                groups.put(key, sums);
            }
            sums[0] += (pixel >> 16) & 0xff;
            sums[1] += (pixel >> 8) & 0xff;
            sums[2] += pixel & 0xff;
            sums[3]++;
        }
        float[] hsl = new float[3];
        for (long[] sums : groups.values()) {
            int count = (int) sums[3];
            int rgb = 0xff000000 | (int) (sums[0] / count) << 16 | (int) (sums[1] / count) << 8 | (int) (sums[2] / count);
            ColorUtils.colorToHSL(rgb, hsl);
            boolean allowed = true;
            if (filters != null) {
                for (d_2 filter : filters) {
                    if (!filter.a(rgb, hsl)) {
                        allowed = false;
                        break;
                    }
                }
            }
            if (allowed) {
                c.add(new e_2(rgb, count));
            }
        }
        c.sort((first, second) -> Integer.compare(second.e, first.e));
        while (c.size() > MAX_COLORS) {
            c.remove(c.size() - 1);
        }
    }
}
