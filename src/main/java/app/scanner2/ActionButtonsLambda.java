package app.scanner2;

import androidx.compose.foundation.layout.y0_2;
import androidx.compose.runtime.s_2;

import composition.ComposableLambdaFactory;

import material.ButtonDefaults;

import skip.Unit;

import skip2.ActionCallback;
import skip2.BinaryFunction;

import theme.ThemeColors;

import app.scanner3.Modifier;
import app.scanner3.ModifierHolder;

/**
 * Builds one dialog button chosen by variant: 0 is the info confirm button, 1 the info cancel
 * button, and any other value the input cancel button.
 */
public final class ActionButtonsLambda implements BinaryFunction {
    public final int variant;
    /**
     * Must be non-null for variant 0. Variants 1 and 2 render nothing when it is null.
     */
    public final DialogButtonSpec button;

    public ActionButtonsLambda(DialogButtonSpec button, int variant) {
        this.variant = variant;
        this.button = button;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ModifierHolder emptyModifier = ModifierHolder.INSTANCE;
        DialogButtonSpec button = this.button;
        switch (variant) {
            case 0:
                {
                    s_2 row = (s_2) composer;
                    int flags = (Integer) changed;
                    // Passes bit 0 of the flags and whether the low two bits differ from 2. For
                    // flags 2 the second value is false, and for 0, 1 or 3 it is true.
                    if (row.O(1 & flags, (flags & 3) != 2)) {
                        // The test tag differs per variant, and lookups by that tag depend on the
                        // exact string.
                        Modifier tagged = androidx.compose.ui.platform.a_2.a(emptyModifier, "info_confirm_button");
                        ActionCallback onClick = button.onClick;
                        y0_2 contentPadding = ButtonDefaults.contentPadding;
                        com.google.common.util.concurrent.a_2.i(onClick, tagged, false,
                                ButtonDefaults.buttonColors(ThemeColors.primary, ThemeColors.secondary, 0L, 0L, row, 54, 12),
                                ComposableLambdaFactory.create(-99331425, new ActionButtonContent(button, 0), row),
                                row, 805306416, 380);
                    } else {
                        row.R();
                    }
                    return unit;
                }
            case 1:
                {
                    s_2 row = (s_2) composer;
                    int flags = (Integer) changed;
                    if (row.O(flags & 1, (flags & 3) != 2)) {
                        if (button != null) {
                            // Both branches call row.X with their own constant, and both are
                            // followed by the single row.q(false). Keep them paired when adding
                            // branches.
                            row.X(1914559367);
                            Modifier tagged = androidx.compose.ui.platform.a_2.a(emptyModifier, "info_cancel_button");
                            ActionCallback onClick = button.onClick;
                            y0_2 contentPadding = ButtonDefaults.contentPadding;
                            com.google.common.util.concurrent.a_2.i(onClick, tagged, false,
                                    ButtonDefaults.buttonColors(ThemeColors.primary, ThemeColors.secondary, 0L, 0L, row, 54, 12),
                                    ComposableLambdaFactory.create(1871352610, new ActionButtonContent(button, 1), row),
                                    row, 805306416, 380);
                        } else {
                            row.X(1909608264);
                        }
                        row.q(false);
                    } else {
                        row.R();
                    }
                    return unit;
                }
            // Every variant other than 0 and 1 lands here.
            default:
                {
                    s_2 row = (s_2) composer;
                    int flags = (Integer) changed;
                    if (row.O(flags & 1, (flags & 3) != 2)) {
                        if (button != null) {
                            row.X(1054725050);
                            Modifier tagged = androidx.compose.ui.platform.a_2.a(emptyModifier, "input_cancel_button");
                            ActionCallback onClick = button.onClick;
                            y0_2 contentPadding = ButtonDefaults.contentPadding;
                            com.google.common.util.concurrent.a_2.i(onClick, tagged, false,
                                    ButtonDefaults.buttonColors(ThemeColors.primary, ThemeColors.secondary, 0L, 0L, row, 54, 12),
                                    ComposableLambdaFactory.create(-986752626, new ActionButtonContent(button, 2), row),
                                    row, 805306416, 380);
                        } else {
                            row.X(1042025404);
                        }
                        row.q(false);
                    } else {
                        row.R();
                    }
                    return unit;
                }
        }
    }
}
