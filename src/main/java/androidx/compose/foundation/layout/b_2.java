package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The short name of the padding modifiers and Spacer, handing on to the real ones. A defaults
 * mask bit set means that argument was left out (0 dp).
 */
public final class b_2 {
    private b_2() {
    }

    /** Spacer(modifier) */
    public static void e(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** padding(all) */
    public static Modifier r(Modifier modifier, float all) {
        return DpCalls.paddingDp(modifier, all);
    }

    /** padding(horizontal, vertical) */
    public static Modifier t(Modifier modifier, float horizontal, float vertical, int defaults) {
        return DpCalls.paddingDp(modifier, (defaults & 1) != 0 ? 0f : horizontal, (defaults & 2) != 0 ? 0f : vertical);
    }

    /** width(IntrinsicSize.Max) */
    public static Modifier y(Modifier modifier) {
        return IntrinsicKt.width(modifier, IntrinsicSize.Max);
    }

    /** padding(horizontal, vertical), both given */
    public static Modifier s(Modifier modifier, float horizontal, float vertical) {
        return DpCalls.paddingDp(modifier, horizontal, vertical);
    }

    /** padding(start, top, end, bottom) */
    public static Modifier v(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return DpCalls.paddingDp(modifier, (defaults & 1) != 0 ? 0f : start, (defaults & 2) != 0 ? 0f : top,
                (defaults & 4) != 0 ? 0f : end, (defaults & 8) != 0 ? 0f : bottom);
    }

    /** padding(paddingValues) */
    public static Modifier q(Modifier modifier, PaddingValues paddingValues) {
        return PaddingKt.padding(modifier, paddingValues);
    }

    /** PaddingValues(start, top, end, bottom) */
    public static PaddingValues d(float start, float top, float end, float bottom, int defaults) {
        return DpCalls.paddingValuesDp((defaults & 1) != 0 ? 0f : start, (defaults & 2) != 0 ? 0f : top,
                (defaults & 4) != 0 ? 0f : end, (defaults & 8) != 0 ? 0f : bottom);
    }

    /** windowInsetsPadding(insets) */
    public static Modifier z(Modifier modifier, WindowInsets insets) {
        return WindowInsetsPaddingKt.windowInsetsPadding(modifier, insets);
    }
}
