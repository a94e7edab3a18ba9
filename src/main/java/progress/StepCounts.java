/*
 * Static int table sized by p_2.m(2).length, where only index 1 holds 1.
 */
package progress;

import v.p_2;

public abstract class StepCounts {
    public static final int[] counts;

    static {
        int[] values = new int[p_2.m(2).length];
        values[1] = 1;
        counts = values;
    }
}
