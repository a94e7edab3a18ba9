/*
 * Static forwarders let Java code add Compose focus modifiers: each method hands its modifier and
 * argument straight to the Kotlin extension and returns the chained result.
 */
package androidx.compose.ui.focus;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The short name of the focus modifiers: a = onFocusChanged, b = focusRequester. */
public final class a_2 {
    private a_2() {
    }

    public static Modifier a(Modifier modifier, Function1<? super FocusState, Unit> onFocusChanged) {
        return FocusChangedModifierKt.onFocusChanged(modifier, onFocusChanged);
    }

    public static Modifier b(Modifier modifier, FocusRequester requester) {
        return FocusRequesterModifierKt.focusRequester(modifier, requester);
    }
}
