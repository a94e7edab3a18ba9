package androidx.compose.foundation.layout;

/** The short name of the column scope that Column hands its content. */
public final class z_2 {
    public static final ColumnScope a = ColumnScopeInstance.INSTANCE;

    private z_2() {
    }
}
