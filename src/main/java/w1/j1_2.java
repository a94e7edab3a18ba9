package w1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

/**
 * The short name under which the code calls material3's Icon (painter variant) with an explicit
 * composer: painter, contentDescription, modifier, tint, then the composer, the changed word and
 * the defaults mask. The callers pass every argument (mask 0); a left-out modifier (bit 2) is
 * Modifier.
 */
public final class j1_2 {
    private j1_2() {}

    /** Icon(painter, contentDescription, modifier, tint) */
    public static void a(Painter painter, String contentDescription, Modifier modifier, long tint,
                         Composer composer, int changed, int defaults) {
        Modifier shown = ((defaults & 4) != 0 || modifier == null) ? Modifier.Companion : modifier;
        IconCalls.icon(painter, contentDescription, shown, tint, composer, 0);
    }
}
