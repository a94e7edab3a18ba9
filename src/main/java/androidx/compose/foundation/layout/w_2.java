/*
 * Hands Column's measure policy lookup straight to ColumnKt.columnMeasurePolicy, passing the
 * arrangement, alignment, composer and changed flags through unchanged.
 */
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The short name of Column's measure policy. */
public final class w_2 {
    /**
     * Static members only; never instantiated.
     */
    private w_2() {
    }

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
