/*
 * Supplies the composable content for one of three dialog buttons, chosen by variant: 0 is the
 * info dialog's confirm button, 1 the info dialog's optional cancel button, and any other value
 * the input dialog's optional cancel button. When invoked with a Composer and change flags, it
 * skips if Compose reports nothing changed. Otherwise it emits a Material Button wired to the
 * spec's onClick and coloured from ColorPalette. The button uses a modifier derived from a fixed
 * name, and its content is built from an ActionButtonContent carrying the same spec and variant.
 */
package app.scanner2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import j2.h_2;

import androidx.compose.material.ButtonKt;

import material.ButtonDefaults;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import skip2.BinaryFunction;

import app.theme.ColorPalette;

import androidx.compose.ui.Modifier;

public final class ActionButtonsLambda implements BinaryFunction {
    /**
     * Selects the branch in invoke and is also passed to ActionButtonContent, so the label content
     * matches the button kind.
     */
    public final int variant;
    /**
     * Supplies onClick and the label content; for variants 1 and above a null spec emits no button
     * at all.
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
        Modifier emptyModifier = Modifier.Companion;
        DialogButtonSpec button = this.button;
        switch (variant) {
            // The confirm branch reads button without a null check, so a confirm spec must always
            // be supplied for variant 0.
            case 0:
                {
                    Composer row = (Composer) composer;
                    int flags = (Integer) changed;
                    // Runs when the low two bits differ from 2 or the composer is not skipping. For
                    // flags 2 the first test is false, and for 0, 1 or 3 it is true.
                    if ((flags & 3) != 2 || !row.getSkipping()) {
                        Modifier tagged = androidx.compose.ui.platform.a_2.a(emptyModifier, "info_confirm_button");
                        Function0 onClick = button.getOnClick();
                        PaddingValues contentPadding = ButtonDefaults.contentPadding;
                        ButtonKt.Button(onClick, tagged, false, null, null, null, null,
                                ButtonDefaults.buttonColors(ColorPalette.primary, ColorPalette.secondary, 0L, 0L, row, 54, 12),
                                contentPadding, (Function3) h_2.e(-99331425, new ActionButtonContent(button, 0), row),
                                row, 805306416, 380);
                    } else {
                        // Skipping leaves the previously emitted button in place instead of
                        // rebuilding it when the inputs are unchanged.
                        row.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    Composer row = (Composer) composer;
                    int flags = (Integer) changed;
                    if ((flags & 3) != 2 || !row.getSkipping()) {
                        if (button != null) {
                            // Both branches call row.startReplaceGroup with their own constant, and
                            // both are followed by the single row.endReplaceGroup(). Keep them
                            // paired when adding branches.
                            row.startReplaceGroup(1914559367);
                            Modifier tagged = androidx.compose.ui.platform.a_2.a(emptyModifier, "info_cancel_button");
                            Function0 onClick = button.getOnClick();
                            PaddingValues contentPadding = ButtonDefaults.contentPadding;
                            ButtonKt.Button(onClick, tagged, false, null, null, null, null,
                                    ButtonDefaults.buttonColors(ColorPalette.primary, ColorPalette.secondary, 0L, 0L, row, 54, 12),
                                    contentPadding, (Function3) h_2.e(1871352610, new ActionButtonContent(button, 1), row),
                                    row, 805306416, 380);
                        } else {
                            // A null spec still opens a replace group, under a key different from
                            // the button branch. This keeps start and end balanced, and when the
                            // spec switches between null and non-null the whole group is replaced
                            // instead of being matched against stale content.
                            row.startReplaceGroup(1909608264);
                        }
                        row.endReplaceGroup();
                    } else {
                        row.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Composer row = (Composer) composer;
                    int flags = (Integer) changed;
                    if ((flags & 3) != 2 || !row.getSkipping()) {
                        if (button != null) {
                            // Same pairing as the info cancel branch, with its own keys. The
                            // input_cancel_button name tells this button apart from the info
                            // dialog's cancel button.
                            row.startReplaceGroup(1054725050);
                            Modifier tagged = androidx.compose.ui.platform.a_2.a(emptyModifier, "input_cancel_button");
                            Function0 onClick = button.getOnClick();
                            PaddingValues contentPadding = ButtonDefaults.contentPadding;
                            ButtonKt.Button(onClick, tagged, false, null, null, null, null,
                                    ButtonDefaults.buttonColors(ColorPalette.primary, ColorPalette.secondary, 0L, 0L, row, 54, 12),
                                    contentPadding, (Function3) h_2.e(-986752626, new ActionButtonContent(button, 2), row),
                                    row, 805306416, 380);
                        } else {
                            row.startReplaceGroup(1042025404);
                        }
                        row.endReplaceGroup();
                    } else {
                        row.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
