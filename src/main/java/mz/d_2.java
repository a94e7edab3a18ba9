package mz;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * The short name under which the code calls Compose UI's painter lookup with an explicit
 * composer. Hands on to the real library.
 */
public final class d_2 {
    private d_2() {}

    /** painterResource(id) */
    public static Painter A(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
