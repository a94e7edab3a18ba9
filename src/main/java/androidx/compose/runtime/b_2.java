package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The short name the code uses for Compose's composition-local provider, called with an explicit
 * composer.
 */
@SuppressWarnings("unchecked")
public final class b_2 {
    private b_2() {
    }

    public static void b(ProvidedValue<?>[] values, Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, (Function2<? super Composer, ? super Integer, Unit>) content, composer, changed);
    }
}
