/*
 * A one-argument suspending block that writes a fixed set of values into a ProgressState. invoke
 * builds a fresh copy bound to the given continuation and runs k at once with unit. k performs
 * every write without suspending and then returns unit.
 */
package progress;

import gb.a_2;

import kx.y_2;

public final class ResetProgressContinuation extends qx.i_2 implements xx.c_2 {

    public ResetProgressContinuation(ProgressState progressState, a_2 progressStateHolder, float targetProgress, int targetSteps, boolean resetOnStart, ox.c_2 completion) {
        super(1, completion);
        this.progressState = progressState;
        this.progressStateHolder = progressStateHolder;
        this.targetProgress = targetProgress;
        this.targetSteps = targetSteps;
        this.resetOnStart = resetOnStart;
    }

    @Override
    public final Object invoke(Object continuation1) {
        int targetSteps = this.targetSteps;
        boolean resetOnStart = this.resetOnStart;
        // Each call makes a new instance with the same targets, so this object is never resumed
        // directly.
        ResetProgressContinuation resetProgressContinuation = new ResetProgressContinuation(progressState, progressStateHolder, targetProgress, targetSteps, resetOnStart, (ox.c_2) continuation1);
        y_2 unit = y_2.a;
        resetProgressContinuation.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        px.a_2 suspended = px.a_2.COROUTINE_SUSPENDED;
        com.google.common.util.concurrent.b_2.J(result);
        a_2 stateHolder = this.progressStateHolder;
        ProgressState progressState = this.progressState;
        progressState.error.setValue(stateHolder);
        // For example, with a null holder, a target of 0.0f, 1 step and resetOnStart set to true,
        // visible, progress, steps, error and startTime match a freshly constructed ProgressState.
        // totalSteps, composition and scale are left as they were.
        progressState.progress.setValue(this.targetProgress);
        progressState.steps.setValue(this.targetSteps);
        progressState.visible.setValue(Boolean.FALSE);
        if (this.resetOnStart) {
            // When resetOnStart is false, startTime keeps its earlier value.
            progressState.startTime.setValue(Long.MIN_VALUE);
        }
        return y_2.a;
    }

    public final ProgressState progressState;
    public final a_2 progressStateHolder;
    public final float targetProgress;
    public final int targetSteps;
    public final boolean resetOnStart;
}
