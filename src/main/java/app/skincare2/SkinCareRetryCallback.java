/*
 * Runs one of three parameterless actions of SkinCareActivity, chosen by kind. Kinds 0 and 1 do
 * the same thing: they launch a CameraPermissionFlow coroutine in the activity's lifecycle scope,
 * so it ends when that scope is cancelled. Any other kind restarts the screen by finishing the
 * activity and starting its own intent again.
 */
package app.skincare2;

import androidx.lifecycle.LifecycleOwnerKt;

import com.talsarex.skin_care.ui.SkinCareActivity;

import functions.ActionCallback;

import launcher.CoroutineLauncher;

import skip.Unit;

/** Actions of the skin care screen; kind selects the branch. */
public final class SkinCareRetryCallback implements ActionCallback {
    public final SkinCareActivity activity;
    public final int kind;

    public SkinCareRetryCallback(SkinCareActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        SkinCareActivity activity = this.activity;
        switch (kind) {
            case 0:
                SkinCareActivityCompanion companion = SkinCareActivity.Companion;
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new CameraPermissionFlow(activity, 0), 3);
                return unit;
            case 1:
                SkinCareActivityCompanion companion2 = SkinCareActivity.Companion;
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new CameraPermissionFlow(activity, 0), 3);
                return unit;
            default:
                SkinCareActivityCompanion companion3 = SkinCareActivity.Companion;
                // finish only schedules the activity's end, so startActivity still runs
                // afterwards, and the new instance gets the same intent and extras as the current
                // one.
                activity.finish();
                activity.startActivity(activity.getIntent());
                return unit;
        }
    }
}
