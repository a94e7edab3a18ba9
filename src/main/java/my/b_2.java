package my;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/**
 * Short name of kotlinx.coroutines' flow placeholders (NullSurrogateKt, internal to Kotlin callers):
 * {@code b} stands for a null value in a channel, {@code d} for a finished slot.
 */
public final class b_2 {
    public static final Object b = NullSurrogateKt.NULL;
    public static final Object d = NullSurrogateKt.DONE;

    private b_2() {
    }
}
