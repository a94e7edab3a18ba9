/*
 * Builds two lookup tables when the class loads, each turning a product-category enum constant
 * into a fixed case number by indexing an int array with the constant's ordinal. The first table
 * numbers MakeUpProductCategory constants 1 to 16, the second numbers MFEMakeupProductCategory
 * constants 1 to 16 in its own order, so the same kind of category gets unrelated numbers in the
 * two tables, such as BLUSH 1 and Blush 4.
 */
package app.makeup2;

import com.talsarex.seldaro.model.article.seldaro.look.MakeUpProductCategory;
import com.modiface.mfemakeupkit.effects.MFEMakeupProductCategory;

public abstract class MakeUpSwitchMaps {
    /**
     * Indexed by MakeUpProductCategory.ordinal(); a slot holding 0 means that constant was given
     * no case number below.
     */
    public static final int[] $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory;
    /**
     * Indexed by MFEMakeupProductCategory.ordinal(); same rule, with 0 for any constant not
     * listed.
     */
    public static final int[] $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory;

    static {
        // Sized from values() at run time rather than from the sixteen listed names, so every
        // ordinal of the loaded enum is a valid index and constants added to it later simply read
        // 0.
        $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory = new int[MakeUpProductCategory.values().length];
        // Each assignment sits in its own try: if a named constant is absent from the enum present
        // at run time, the NoSuchFieldError skips just that slot and the remaining entries are
        // still filled instead of class initialization failing.
        try {
            // Worked case: if BLUSH had ordinal 4, slot 4 would receive 1; the stored number comes
            // from the position in this list, never from the ordinal itself.
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.BLUSH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.BROW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.CONTOUR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.EYELINER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.EYESHADOW.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.FOUNDATION.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.HIGHLIGHTER.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.LIPSTICK.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        // LIPSTICK is 8 and LIPLINER 9 here, while the second table gives Lip 2 and LipLiner 3.
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.LIPLINER.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.MASCARA.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.CONCEALER.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.CUSHION.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.PRIMER.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.SETTINGSSPRAY.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.FALSELASH.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            // UNDEFINED still gets a real number, 16, so a lookup can tell it apart from constants
            // that have no entry and read 0.
            $SwitchMap$com$douglas$seldaro$model$article$seldaro$look$MakeUpProductCategory[MakeUpProductCategory.UNDEFINED.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}

        // Filled separately from the first table; its numbering restarts at 1 and follows this
        // block's order, not the order of the first table.
        $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory = new int[MFEMakeupProductCategory.values().length];
        try {
            // Undefined is numbered 1 here while UNDEFINED is 16 in the first table, so a number
            // from one table must not be used with the other.
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.Undefined.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.Lip.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.LipLiner.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.Blush.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.Highlight.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.Contour.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.Concealer.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.EyeLiner.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.Mascara.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.EyeShadow.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.Foundation.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.Cushion.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.SettingSpray.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.Primer.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.Brow.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            // FalseLash takes 16, the highest value any slot in this table can hold.
            $SwitchMap$com$modiface$mfemakeupkit$effects$MFEMakeupProductCategory[MFEMakeupProductCategory.FalseLash.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
    }
}
