/*
 * Wraps one int resource id.
 */
package progress;

public final class RawRes {
    public RawRes(int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on resId, and a null obj fails the instanceof test.
        if ((obj instanceof RawRes) && this.resId == ((RawRes) obj).resId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RawRes(resId=");
        // For example, a resId of 42 gives "RawRes(resId=42)".
        return sb.append(this.resId).append(')').toString();
    }

    public final int resId;
}
