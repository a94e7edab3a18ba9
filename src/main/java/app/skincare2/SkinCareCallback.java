/*
 * Serves two Boolean callbacks of SkinCareActivity, chosen by kind. Kind 0 closes the camera
 * through the view model and finishes the activity when the value is true. Any other kind writes
 * the value into the view model's state holder.
 */
package app.skincare2;

import com.talsarex.skin_care.ui.SkinCareActivity;

import app.camera.CameraAction;

import flow.StateHolder;

import functions.ValueCallback2;

import skip.Unit;

/** Boolean callbacks of the skin care screen; kind selects the branch. */
public final class SkinCareCallback implements ValueCallback2 {
    public final SkinCareActivity activity;
    public final int kind;

    public SkinCareCallback(SkinCareActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p0) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        SkinCareActivity activity = this.activity;
        // The cast throws ClassCastException if p0 is not a Boolean, and unboxing in case 0 throws
        // on null.
        Boolean value = (Boolean) p0;
        switch (kind) {
            case 0:
                SkinCareActivityCompanion companion = SkinCareActivity.Companion;
                // CLOSE is dispatched whatever the value is; for example, false closes the camera
                // but keeps the screen open.
                activity.getViewModel().dispatch(CameraAction.CLOSE);
                if (value) {
                    activity.finish();
                }
                return unit;
            default:
                // getClass throws NullPointerException on null, so a null value never reaches
                // updateState.
                value.getClass();
                SkinCareActivityCompanion companion2 = SkinCareActivity.Companion;
                StateHolder stateFlow = activity.getViewModel().flow;
                stateFlow.updateState(null, value);
                return unit;
        }
    }
}
