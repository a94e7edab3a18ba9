package f0;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The short name the code uses for material3's theme, called with an explicit composer.
 */
@SuppressWarnings("unchecked")
public final class f_2 {
    private f_2() {
    }

    public static void b(ColorScheme colorScheme, Shapes shapes, Typography typography,
                         Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed, int defaults) {
        MaterialThemeKt.MaterialTheme(colorScheme, shapes, typography, (Function2<? super Composer, ? super Integer, Unit>) content, composer, changed, defaults);
    }

    /**
     * The app's focus border ({@code app.ui.focus.focusBorder}) on {@code modifier}; bits 0–2 of
     * {@code defaults} leave color, width and padding at their defaults (black, 2 dp, none).
     */
    public static Modifier K(Modifier modifier, long color, float width, float padding, Shape shape,
                             Composer composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            color = 0xFF000000L << 32;
        }
        if ((defaults & 2) != 0) {
            width = 2.0f;
        }
        if ((defaults & 4) != 0) {
            padding = 0.0f;
        }
        return app.ui.focus.FocusBorderKt.focusBorderOf(modifier, color, width, padding, shape, composer, changed & 0xE);
    }

    /** Modifier.scale(scale) */
    public static Modifier E(Modifier modifier, float scale) {
        return androidx.compose.ui.draw.ScaleKt.scale(modifier, scale);
    }
}
