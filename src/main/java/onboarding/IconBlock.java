/*
 * Captures the arguments of one onboarding step so OnboardingScreenKt.StepItem can be run later as
 * a composable function of composer and changed flags.
 */
package onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;

public final class IconBlock implements Function2 {

    public final int titleRes;

    public final String text;
    public final float elevation;
    public final TextStyle style;
    public final int flags;

    public final int changedBits;

    public IconBlock(int _titleRes, String _text, float _elevation, TextStyle _style, int _flags, int _changedBits) {
        this.titleRes = _titleRes;
        this.text = _text;
        this.elevation = _elevation;
        this.style = _style;
        this.flags = _flags;
        this.changedBits = _changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The incoming changed value is not read. flags goes through b_2.C with its lowest bit set
        // (4 becomes 5), and changedBits is passed unchanged as the last argument.
        OnboardingScreenKt.StepItem(titleRes, text, elevation, style, (Composer) composer,
                androidx.compose.runtime.b_2.C(flags | 1), changedBits);
        return Unit.INSTANCE;
    }
}
