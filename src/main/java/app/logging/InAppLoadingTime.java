/*
 * Serializable pair of start and end times, used for in-app loading metrics, with value equality
 * over both fields.
 */
package app.logging;

import app.dispatch.ToStringHelper;

import strings.WorkerStrings;

import java.io.Serializable;

public final class InAppLoadingTime implements Serializable {
    public final long endTime;
    public final long startTime;

    public InAppLoadingTime(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise both fields must match, and endTime is
        // compared only when startTime already matches.
        if (this != obj) {
            if (!(obj instanceof InAppLoadingTime)) {
                return false;
            }

            InAppLoadingTime other = (InAppLoadingTime) obj;
            boolean isEqual = this.startTime == other.startTime;

            if (isEqual) {
                isEqual = this.endTime == other.endTime;
            }

            if (!isEqual) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the start hash plus the end hash, which keeps it consistent with
        // equals; swapping start and end usually changes it.
        return Long.hashCode(this.endTime) + (Long.hashCode(this.startTime) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = WorkerStrings.newBuilder(this.startTime, "InAppLoadingTime(startTime=", ", endTime=");
        return ToStringHelper.finish(this.endTime, ")", builder);
    }
}
