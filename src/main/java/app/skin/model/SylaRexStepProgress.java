/*
 * An immutable pairing of a step with a forceUpdate flag, where equality and hashing both depend
 * on the two fields.
 */
package app.skin.model;

import app.dispatch.ToStringHelper;

public final class SylaRexStepProgress {
    public final boolean forceUpdate;
    public final SylaRexStep sylaRexStep;

    public SylaRexStepProgress(SylaRexStep sylaRexStep, boolean forceUpdate) {
        this.sylaRexStep = sylaRexStep;
        this.forceUpdate = forceUpdate;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null sylaRexStep makes equals and hashCode throw.
        return (obj instanceof SylaRexStepProgress) && this.sylaRexStep.equals(((SylaRexStepProgress) obj).sylaRexStep) && this.forceUpdate == ((SylaRexStepProgress) obj).forceUpdate;
    }

    public final int hashCode() {
        // Hash is 31 times the step hash plus the flag hash; for example, step hash 2 with true
        // gives 62 + 1231 = 1293.
        return Boolean.hashCode(this.forceUpdate) + (this.sylaRexStep.hashCode() * 31);
    }

    public final String toString() {
        return ToStringHelper.closeWithBoolean(new StringBuilder("SylaRexStepProgress(sylaRexStep=").append(this.sylaRexStep)
                .append(", forceUpdate="), this.forceUpdate, ')');
    }
}
