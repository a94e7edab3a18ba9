/*
 * Captures every argument of NetworkInfoScreen.renderInfoLine so that Compose can call the line
 * again later as a restart lambda, given only a composer.
 */
package app.netinfo;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class ComposeSkinLambda implements Function2 {
    public final int defaultMask;
    public final String label;
    public final float elevation;
    public final int changed;
    public final long color;
    public final TextStyle style;

    public ComposeSkinLambda(String label, TextStyle style, float elevation, long color, int changed, int defaultMask) {
        this.label = label;
        this.style = style;
        this.elevation = elevation;
        this.color = color;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * changedArg is not read; the flags always come from the captured changed value.
     */
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 1 is ORed into the captured flags before conversion, and defaultMask is passed
        // through unchanged.
        int updatedChanged = b_2.C(this.changed | 1);
        NetworkInfoScreen.renderInfoLine(this.label, this.style, this.elevation, this.color, composer, updatedChanged, this.defaultMask);
        return Unit.INSTANCE;
    }
}
