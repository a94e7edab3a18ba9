/*
 * Immutable pair of float bounds with value-based equals, hashCode and toString.
 */
package progress;

public final class Progress {
    public Progress(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean areEqual;
        if (this == obj) {
            areEqual = true;
        } else if (!(obj instanceof Progress)) {
            areEqual = false;
        } else {
            Progress progress = (Progress) obj;
            // Float.equals compares bit patterns, unlike ==. So NaN equals NaN here, and 0.0f does
            // not equal -0.0f, which keeps equals consistent with Float.hashCode.
            if (!Float.valueOf(this.min).equals(Float.valueOf(progress.min))) {
                areEqual = false;
            } else {
                areEqual = Float.valueOf(this.max).equals(Float.valueOf(progress.max));
            }
        }
        return areEqual;
    }

    @Override
    public final int hashCode() {
        // The hash is 31*h(min)+h(max), so Progress(0, 1) and Progress(1, 0) usually hash
        // differently.
        int hash = (Float.hashCode(this.min) * 31) + Float.hashCode(this.max);
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Progress(min=");
        sb.append(this.min);
        sb.append(", max=");
        return q9.a_2.q(sb, this.max, ')');
    }

    public final float min;
    public final float max;
}
