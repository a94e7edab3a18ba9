package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/**
 * The short name of RowScopeInstance, a Row's content scope: a is the instance, a(modifier,
 * weight) its weight modifier (fill = true).
 */
public final class f1_2 {
    public static final RowScope a = RowScopeInstance.INSTANCE;

    private f1_2() {
    }

    /** RowScope.weight(weight, fill = true) */
    public static Modifier a(Modifier modifier, float weight) {
        return RowScopeInstance.INSTANCE.weight(modifier, weight, true);
    }
}
