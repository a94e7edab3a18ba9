/*
 * Captures the view model and a long value so that Compose can redraw
 * NetworkInfoScreen.renderLocationHint as a restart lambda.
 */
package app.netinfo;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeViewModelLambda implements Function2 {
    public final long duration;
    public final WifiViewModel viewModel;

    /**
     * The third argument is dropped.
     */
    public ComposeViewModelLambda(WifiViewModel viewModel, long duration, int ignored) {
        this.viewModel = viewModel;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags are built from the constant 1, and changedArg is ignored.
        int changed = b_2.C(1);
        // Default mask 0: the captured value is the background colour, no default is taken.
        NetworkInfoScreen.renderLocationHint(this.viewModel, this.duration, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
