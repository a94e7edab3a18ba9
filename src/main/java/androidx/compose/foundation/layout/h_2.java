package androidx.compose.foundation.layout;

/** The short name of Arrangement's members that Row (a) and Column (c) take. */
public final class h_2 {
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();

    private h_2() {
    }
}
