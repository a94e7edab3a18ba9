/*
 * Observable state for a progress display. Visibility, progress, step counts, a composition,
 * scale, error and start time each live in their own b_2.v holder. Typed getters unbox the numeric
 * holders, and getValue exposes the progress as a Float. ResetProgressContinuation writes most of
 * these holders in one pass.
 */
package progress;

import app.dispatch.y1;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.k1_2;
import androidx.compose.runtime.x2_2;

public final class ProgressState implements x2_2 {
    public ProgressState() {
        // steps and totalSteps both start at 1 and share one boxed Integer.
        Integer num = 1;
        this.visible = b_2.v(Boolean.FALSE);
        this.progress = b_2.v(Float.valueOf(0.0f));
        this.steps = b_2.v(num);
        this.totalSteps = b_2.v(num);
        this.composition = b_2.v(null);
        this.scale = b_2.v(Float.valueOf(1.0f));
        this.error = b_2.v(null);
        // Long.MIN_VALUE is the starting value, and ResetProgressContinuation writes the same
        // value back when resetOnStart is true.
        this.startTime = b_2.v(Long.MIN_VALUE);
        // Two PermissionActionCoroutine objects are created with indexes 0 and 1, and only the
        // first is kept.
        this.progressFlow = b_2.r(new PermissionActionCoroutine(this, 0));
        b_2.r(new PermissionActionCoroutine(this, 1));
        this.mutex = new y1();
    }

    public static final void setVisible(ProgressState progressState, boolean isVisible) {
        progressState.visible.setValue(Boolean.valueOf(isVisible));
    }

    public final int getSteps() {
        // The casts to Number require numeric contents. A null value would throw
        // NullPointerException when unboxed.
        return ((Number) this.steps.getValue()).intValue();
    }

    public final float getProgress() {
        return ((Number) this.progress.getValue()).floatValue();
    }

    public final float getScale() {
        return ((Number) this.scale.getValue()).floatValue();
    }

    @Override
    public final Object getValue() {
        return Float.valueOf(getProgress());
    }

    public final k1_2 visible;
    public final k1_2 progress;
    public final k1_2 steps;
    public final k1_2 totalSteps;
    public final k1_2 composition;
    public final k1_2 scale;
    public final k1_2 error;
    public final k1_2 startTime;
    public final g0_2 progressFlow;
    public final y1 mutex;
}
