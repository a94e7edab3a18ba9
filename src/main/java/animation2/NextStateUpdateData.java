/*
 * Immutable pair of a step and a force-update flag. Equality and hashing use both fields, so two
 * instances match only when the steps are equal and the flags agree. toString hands the closing of
 * the boolean field to a helper.
 */
package animation2;

import app.dispatch.ToStringHelper;
import app.skin.model.SylaRexStep;

/**
 * Both equals and hashCode dereference sylaRexStep, so a null step throws
 * NullPointerException when compared or hashed.
 */
public final class NextStateUpdateData {
  public final SylaRexStep sylaRexStep;
  public final boolean forceUpdate;

  public NextStateUpdateData(SylaRexStep sylaRexStep, boolean forceUpdate) {
    this.sylaRexStep = sylaRexStep;
    this.forceUpdate = forceUpdate;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof NextStateUpdateData)) {
      return false;
    } else {
      NextStateUpdateData other = (NextStateUpdateData) o;
      return this.sylaRexStep.equals(other.sylaRexStep) &&
              this.forceUpdate == other.forceUpdate;
    }
  }

  @Override
  public final int hashCode() {
    int result = this.sylaRexStep.hashCode();
    // This is the step hash times 31 plus the flag's hash. For example, a step hash of 2 with
    // forceUpdate false gives 2 * 31 + 1237 = 1299, since Boolean.hashCode(false) is 1237.
    return Boolean.hashCode(this.forceUpdate) + result * 31;
  }

  @Override
  public final String toString() {
    final String fieldSeparator = ", ";
    StringBuilder sb = new StringBuilder("NextStateUpdateData(");
    sb.append("sylaRexStep=").append(this.sylaRexStep).append(fieldSeparator);
    return ToStringHelper.closeWithBoolean(sb.append("forceUpdate="), this.forceUpdate, ')');
  }
}
