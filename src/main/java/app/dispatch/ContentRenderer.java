package app.dispatch;

import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.Composer;

import app.compose.lambda.ForcedUpdateBodyContentKt;
import app.settings.AppPreferences;

import com.talsarex.forced_update.domain.ForcedUpdateStatus;
import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content of a screen, chosen by [kind]. Kind 28 is the move-to-new-app prompt of
 * BelgiumForcedUpdateActivity: its badge opens the new app in the store, its button closes the
 * prompt for good.
 */
public final class ContentRenderer implements Function2<Composer, Integer, Unit> {
    public final Object state;
    public final int kind;
    public final Object host;

    public ContentRenderer(Object state, int kind, Object host) {
        this.state = state;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        BelgiumForcedUpdateActivity activity = (BelgiumForcedUpdateActivity) host;
        ForcedUpdateBodyContentKt.ForcedUpdateBodyContent(
            (ForcedUpdateStatus.UpdateRecommended) state,
            BelgiumForcedUpdateActivity.NO_FLAGS,
            () -> {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.app")));
                return Unit.INSTANCE;
            },
            () -> {
                // The flag is cleared before finishing, so the prompt doesn't come back.
                AppPreferences preferences = activity.preferences;
                preferences.getPrefs().edit().putBoolean(preferences.getKeys().getShouldShowBelgiumForcedUpdateScreen(), false).apply();
                activity.finish();
                return Unit.INSTANCE;
            },
            composer,
            0);
        return Unit.INSTANCE;
    }
}
