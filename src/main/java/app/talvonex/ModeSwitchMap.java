/*
 * Maps positions in s_2.values() straight to case numbers without calling ordinal(): positions 1,
 * 2 and 3 map to themselves, position 0 maps to 4, and any other position keeps 0.
 */
package app.talvonex;

import com.cyberlink.clgpuimage.s_2;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$com$cyberlink$clgpuimage$s_2;

    static {
        $SwitchMap$com$cyberlink$clgpuimage$s_2 = new int[s_2.values().length];
        try {
            $SwitchMap$com$cyberlink$clgpuimage$s_2[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$cyberlink$clgpuimage$s_2[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$cyberlink$clgpuimage$s_2[3] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$cyberlink$clgpuimage$s_2[0] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
