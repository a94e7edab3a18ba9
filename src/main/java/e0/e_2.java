package e0;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.Modifier;

/** The short name of foundation's scroll modifiers. */
public final class e_2 {
    private e_2() {
    }

    /** verticalScroll(state), enabled, default fling, not reversed */
    public static Modifier i0(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }
}
