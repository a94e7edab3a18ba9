package f0;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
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
}
