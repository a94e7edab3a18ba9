/*
 * Renders the description text of the info dialog. It resolves resId to a string through l_2.T
 * using the current composer. It then passes that text, the stored colour, the message style and a
 * modifier derived from the name info_description to i4_2.b.
 */
package app.scanner2;

import androidx.compose.runtime.Composer;

import w1.i4_2;

import mz.l_2;

import kotlin.Unit;

import skip2.BinaryFunction;

import androidx.compose.ui.text.TextStyle;

import h4.TextAlignCalls;

import androidx.compose.ui.Modifier;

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
        Composer op1 = (Composer) composer;
        int flags = (Integer) changed;
        // Runs when the low two bits differ from 2 or the composer is not skipping. For flags 2 the
        // first test is false.
        if ((flags & 3) != 2 || !op1.getSkipping()) {
            Modifier tagged = androidx.compose.ui.platform.a_2.a(Modifier.Companion, "info_description");
            // The string is looked up on each composition that is not skipped, so a resource
            // change is picked up on recomposition.
            String text4 = l_2.T(resId, op1);
            Object alignment = TextAlignCalls.k(5);
            i4_2.b(text4, tagged, color, 0L, null, 0L, null, alignment, 0L, 0, false, 0, 0, null, messageStyle, op1, 48, 0, 65016);
        } else {
            // When skipped, the previously emitted text stays in place and resId is not resolved
            // again.
            op1.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
