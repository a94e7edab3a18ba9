package androidx.compose.foundation;

import androidx.compose.foundation.layout.DpCalls;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The short name of background (a) and clickable (e). */
public final class a_2 {
    private a_2() {
    }

    /** background(color, shape); the colour is Compose's packed colour value */
    public static Modifier a(Modifier modifier, long color, Shape shape) {
        return DpCalls.backgroundColor(modifier, color, shape);
    }

    /** clickable(onClick) with the label, role and enabled flag left at their defaults */
    public static Modifier e(Modifier modifier, String onClickLabel, Function0<Unit> onClick, int defaults) {
        return DpCalls.clickableAction(modifier, onClick);
    }
}
