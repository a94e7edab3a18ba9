/*
 * Value holder for an on-screen interval, made of a duration plus start and end times, compared
 * field by field.
 */
package app.logging;

import hash.HashUtils;

import strings.WorkerStrings;

public final class OnScreenTime {
    public final long duration;
    public final long startTime;
    public final long endTime;

    /**
     * duration is stored as given and not derived from endTime minus startTime, so the three
     * values may disagree.
     */
    public OnScreenTime(long duration, long startTime, long endTime) {
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnScreenTime)) {
            return false;
        }
        OnScreenTime onScreenTime = (OnScreenTime) obj;
        // Fields are compared in the order duration, startTime, endTime, and the method returns
        // false at the first mismatch.
        if (this.duration != onScreenTime.duration) {
            return false;
        }
        if (this.startTime != onScreenTime.startTime) {
            return false;
        }
        return this.endTime == onScreenTime.endTime;
    }

    public final int hashCode() {
        // All three fields feed the hash, as equals requires: 31 times the duration hash goes with
        // startTime into HashUtils.combine, and the endTime hash is added.
        return Long.hashCode(this.endTime) + HashUtils.combine(this.startTime, Long.hashCode(this.duration) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = WorkerStrings.newBuilder(this.duration, "OnScreenTime(duration=", ", startTime=");
        sb.append(this.startTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(")");
        return sb.toString();
    }
}
