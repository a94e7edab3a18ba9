/*
 * Hands Row's measure policy lookup straight to RowKt.rowMeasurePolicy, passing the arrangement,
 * alignment, composer and changed flags through unchanged.
 */
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The short name of Row's measure policy. */
public final class c1_2 {
    /**
     * Static members only; never instantiated.
     */
    private c1_2() {
    }

    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
