/*
 * Static entry points for Compose size modifiers: the dp-based ones route the plain float through
 * DpCalls to become a Dp, while the fill modifiers take a fraction and go straight to SizeKt.
 */
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** The short name of the size modifiers (SizeKt), handing on to the real ones. */
public final class g1_2 {
    /**
     * Static members only; never instantiated.
     */
    private g1_2() {
    }

    /** defaultMinSize(minWidth, minHeight) */
    public static Modifier a(Modifier modifier, float minWidth, float minHeight) {
        return DpCalls.defaultMinSizeDp(modifier, minWidth, minHeight);
    }

    /** fillMaxSize */
    public static Modifier b(Modifier modifier, float fraction) {
        // fraction is the share of the available space to fill: 1f fills all of it, 0.5f takes
        // half.
        return SizeKt.fillMaxSize(modifier, fraction);
    }

    /** fillMaxWidth */
    public static Modifier c(Modifier modifier, float fraction) {
        return SizeKt.fillMaxWidth(modifier, fraction);
    }

    /** height */
    public static Modifier d(Modifier modifier, float height) {
        return DpCalls.heightDp(modifier, height);
    }

    /** width */
    public static Modifier n(Modifier modifier, float width) {
        return DpCalls.widthDp(modifier, width);
    }

    /** size */
    public static Modifier j(Modifier modifier, float size) {
        return DpCalls.sizeDp(modifier, size);
    }

    /** size(width, height) */
    public static Modifier k(Modifier modifier, float width, float height) {
        return DpCalls.sizeDp(modifier, width, height);
    }
}
