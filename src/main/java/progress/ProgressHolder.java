/*
 * Exposes the gb.a_2 held in currentProgress as its value. The constructor prepares a q_2 created
 * with true, two b_2.v holders that start at null, and four ProgressHolderDerivedState objects
 * indexed 0 to 3, of which only indexes 0 and 3 are kept in fields.
 */
package progress;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.k1_2;
import androidx.compose.runtime.x2_2;

import gb.a_2;

import jy.q_2;

public final class ProgressHolder implements x2_2 {
    public ProgressHolder() {
        q_2 animatableInstance = new q_2(true);
        animatableInstance.S(null);
        this.animatable = animatableInstance;
        this.currentProgress = b_2.v(null);
        this.pendingProgress = b_2.v(null);
        // These are built only after animatable, currentProgress and pendingProgress are assigned,
        // so any use of this inside them finds those fields already set.
        b_2.r(new ProgressHolderDerivedState(this, 2));
        this.progressFlow = b_2.r(new ProgressHolderDerivedState(this, 0));
        b_2.r(new ProgressHolderDerivedState(this, 1));
        this.completionFlow = b_2.r(new ProgressHolderDerivedState(this, 3));
    }

    @Override
    public final Object getValue() {
        // A stored value that is neither null nor a gb.a_2 makes this cast throw
        // ClassCastException.
        return (a_2) this.currentProgress.getValue();
    }

    public final q_2 animatable;
    public final k1_2 currentProgress;
    public final k1_2 pendingProgress;
    public final g0_2 progressFlow;
    public final g0_2 completionFlow;
}
