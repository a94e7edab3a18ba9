/*
 * A Function2 that replays the BaseDecoder.StatusIcon composable call when Compose recomposes its
 * scope, using the arguments captured from the first call.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import components.BaseDecoder;

import kotlin.jvm.functions.Function2;

import skip.Unit;

import app.scanner3.ElementStyle;

/** Recomposition lambda for {@link BaseDecoder#StatusIcon}. */
public final class GroupRenderLambda implements Function2 {
    public final ElementStyle state;
    public final OverlayGroup callback;
    public final long key;
    /**
     * The changed-flags bitmask of the original call; invoke sets bit 0 on it before passing it
     * through updateChangedFlags.
     */
    public final int changedFlags;

    public GroupRenderLambda(ElementStyle state, OverlayGroup callback, long key, int changedFlags) {
        this.state = state;
        this.callback = callback;
        this.key = key;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // p0 is the Composer for this recomposition, and the second argument is ignored; Unit is
        // returned because the composable produces no value.
        Composer res = (Composer) p0;
        BaseDecoder.StatusIcon(
                this.state, this.callback, this.key, res,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
