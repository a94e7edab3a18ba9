package f1;

import androidx.compose.ui.internal.InlineClassHelperKt;

/** The short name of Compose UI's precondition helper. */
public final class a_2 {
    private a_2() {}

    /** throwIllegalArgumentException(message) */
    public static void a(String message) {
        InlineClassHelperKt.throwIllegalArgumentException(message);
    }
}
