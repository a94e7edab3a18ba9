/*
 * A Function2 that replays ForteroneKt.drawLabelBadge on recomposition with the captured spacing,
 * mode, start, end and content.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import skip.Unit;

import app.scanner3.ElementStyle;

import widgets.ForteroneKt;

/** Recomposition lambda for {@link ForteroneKt#drawLabelBadge}. */
public final class RenderLambda implements Function2 {
    public final float spacing;
    public final int mode;
    public final long start;
    public final long end;
    public final ElementStyle content;

    public RenderLambda(float spacing, int mode, int flags, long start, long end, ElementStyle content) {
        this.mode = mode;
        this.spacing = spacing;
        this.start = start;
        this.end = end;
        this.content = content;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer res = (Composer) p0;
        // The changed flags are always computed from 1 alone, and the composer goes second to
        // last, before content, to match drawLabelBadge's parameter order.
        ForteroneKt.drawLabelBadge(
                spacing, mode, RecomposeScopeImplKt.updateChangedFlags(1), start, end, res, content);
        return Unit.INSTANCE;
    }
}
