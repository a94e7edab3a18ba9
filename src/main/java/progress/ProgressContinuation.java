/*
 * Carries the locals of a suspended x_2.h call between resumptions.
 */
package progress;

import lx.x_2;

public final class ProgressContinuation extends qx.c_2 {
    @Override
    public final Object k(Object result) {
        this.result = result;
        // Setting the sign bit leaves the low bits intact. For example, a label of 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return x_2.h(null, null, null, null, null, null, this);
    }

    public ProgressContinuation(ox.c_2 completion) {
        super(completion);
    }

    public Object state;
    public String tag;
    public String key;
    public Object value;
    public Object result;
    public int label;
}
