/*
 * A no-argument callback bound to an Activity: kind 0 looks up the ComposeView with the id
 * compose_view, and any other kind finishes the activity.
 */
package app.scanner;

import android.app.Activity;

import androidx.compose.ui.platform.ComposeView;

import com.pictime.nocibe.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityLambda implements Function0<Object> {
    public final int kind;
    public final Activity activity;

    public ActivityLambda(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 returns a view; every other kind returns Unit after finishing.
        switch (kind) {
            case 0:
                return (ComposeView) activity.findViewById(R.id.compose_view);
            default:
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
