/*
 * Adapts KeepScreenOn into a two-argument function. Each invoke casts the first argument to a
 * Composer and calls KeepScreenOn with the stored callbacks, the enabled flag and a change mask.
 */
package app.sylarex.nav;

import androidx.compose.runtime.Composer;

import app.ui.composables.KeepScreenOnKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SylaRexScreenContent implements Function2 {
    public final kotlin.jvm.functions.Function1 callbacks;
    public final boolean enabled;
    public final int changedFlags;

    public SylaRexScreenContent(kotlin.jvm.functions.Function1 callbacks, boolean enabled, int changedFlags) {
        this.callbacks = callbacks;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).getClass();
        // The mask is changedFlags with bit 1 forced on, passed through b_2.C. The incoming
        // Integer is only cast, and that cast throws if the value is null or not an Integer.
        int changed = androidx.compose.runtime.b_2.C(this.changedFlags | 1);
        KeepScreenOnKt.KeepScreenOn(this.callbacks, this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
