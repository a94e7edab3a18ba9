/*
 * Captures the arguments of NetworkInfoScreen.renderStatusIcon so that Compose can redraw the
 * status icon as a restart lambda, given only a composer.
 */
package app.netinfo;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeToggleLambda implements Function2 {
    public final int defaultMask;
    public final boolean enabled;
    public final float elevation;
    public final int changed;
    public final long color;

    public ComposeToggleLambda(boolean enabled, float elevation, long color, int changed, int defaultMask) {
        this.enabled = enabled;
        this.elevation = elevation;
        this.color = color;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags are rebuilt from the captured changed value with bit 1 set, and changedArg is
        // ignored.
        int updatedChanged = b_2.C(this.changed | 1);
        NetworkInfoScreen.renderStatusIcon(this.enabled, this.elevation, this.color, composer, updatedChanged, this.defaultMask);
        return Unit.INSTANCE;
    }
}
