package app.scanner2;

import androidx.compose.runtime.s_2;

import material.TextKt;

import resources.ResourceCloser;

import skip.Unit;

import skip2.BinaryFunction;

import text.TextStyle;

import typography.TextAlignment;

import app.scanner3.Modifier;
import app.scanner3.ModifierHolder;

/**
 * Shows the description text for resId, tagged "info_description", in the given color and style.
 */
public final class DescriptionTextLambda implements BinaryFunction {
    public final int resId;
    public final long color;
    public final TextStyle messageStyle;

    public DescriptionTextLambda(int resId, long color, TextStyle messageStyle) {
        this.resId = resId;
        this.color = color;
        this.messageStyle = messageStyle;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        s_2 op1 = (s_2) composer;
        int flags = (Integer) changed;
        // Passes bit 0 of the flags and whether the low two bits differ from 2. For flags 2 the
        // second value is false.
        if (op1.O(flags & 1, (flags & 3) != 2)) {
            Modifier tagged = androidx.compose.ui.platform.a_2.a(ModifierHolder.INSTANCE, "info_description");
            // The string is looked up from resId on each invoke.
            String text4 = ResourceCloser.stringResource(resId, op1);
            TextAlignment alignment = new TextAlignment(5);
            TextKt.text(text4, tagged, color, 0L, null, 0L, null, alignment, 0L, 0, false, 0, 0, null, messageStyle, op1, 48, 0, 65016);
        } else {
            op1.R();
        }
        return Unit.INSTANCE;
    }
}
