/*
 * Resets the feedback flow's flags and back stack when invoked as a no-argument callback. A
 * constructor fixes mode, and invoke() branches on it. Modes 0 to 2 pop two back-stack entries and
 * call $onDone, and differ only in which view-model flag they clear and when. Any other mode
 * clears every flag, calls $onDone, then chooses its navigation from the current route. In all
 * modes $sendingFlag ends false.
 */
package app.feedback3;

import androidx.compose.runtime.MutableState;

import app.feedback4.FeedbackViewModel;

import com.talsarex.feedback.navigation.FeedbackDestinations;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

public final class FeedbackResetAction implements Function0<Unit> {
    // Selects which reset sequence invoke() runs
    public final int mode;
    public final FeedbackViewModel $viewModel;
    public final NavController $navController;
    public final Function0 $onDone;
    /**
     * A caller-owned state that every branch of invoke() sets to false: last in modes 0 to 2,
     * first in the route-based branch.
     */
    public final MutableState $sendingFlag;

    /**
     * Takes the mode directly; 0, 1 and 2 pick the fixed pop-twice sequences, and any other value,
     * such as 3, picks the route-based one.
     */
    public FeedbackResetAction(FeedbackViewModel feedbackViewModel, NavController navController, Function0 actionCallback, MutableState sendingFlag, int mode) {
        this.mode = mode;
        this.$viewModel = feedbackViewModel;
        this.$navController = navController;
        this.$onDone = actionCallback;
        this.$sendingFlag = sendingFlag;
    }

    @Override
    public final Unit invoke() {
        String route;
        switch (this.mode) {
            // Mode 0 clears only the view model's sending flag before popping twice; the loading
            // flag is left as it is.
            case 0:
                this.$viewModel.getSending().setValue(Boolean.FALSE);
                this.$navController.popBackStack();
                this.$navController.popBackStack();
                this.$onDone.invoke();
                this.$sendingFlag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Mode 1 follows mode 0 step for step, but clears the loading flag instead of the
            // sending flag.
            case 1:
                this.$viewModel.getLoading().setValue(Boolean.FALSE);
                this.$navController.popBackStack();
                this.$navController.popBackStack();
                this.$onDone.invoke();
                this.$sendingFlag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Mode 2 pops and calls $onDone first, and clears the loading flag only afterwards.
            case 2:
                this.$navController.popBackStack();
                this.$navController.popBackStack();
                this.$onDone.invoke();
                this.$viewModel.getLoading().setValue(Boolean.FALSE);
                this.$sendingFlag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Route-based reset: all three flags are cleared and $onDone runs before the current
            // destination is read, so the route checked is the one current after $onDone has
            // returned.
            default:
                this.$sendingFlag.setValue(Boolean.FALSE);
                this.$viewModel.getSending().setValue(Boolean.FALSE);
                this.$viewModel.getLoading().setValue(Boolean.FALSE);
                this.$onDone.invoke();
                NavDestination currentDestination = this.$navController.getCurrentDestination();
                // A missing destination or a null route becomes the empty string, which matches
                // none of the checks below, so no navigation happens.
                if (currentDestination == null || (route = currentDestination.getRoute()) == null) {
                    route = "";
                }
                // Both checks use the route read once above and are case-sensitive substring
                // tests; a route containing "FeedbackDestinations.Form" steps up one level.
                if (StringsKt.contains(route, "FeedbackDestinations.Form", false)) {
                    this.$navController.navigateUp();
                }
                // From the success or error screen the controller steps up and then opens
                // Onboarding; for example, a route containing SuccessSendingFeedback ends on
                // Onboarding.
                if (StringsKt.contains(route, "FeedbackDestinations.SuccessSendingFeedback", false) || StringsKt.contains(route, "FeedbackDestinations.ErrorSendingFeedback", false)) {
                    this.$navController.navigateUp();
                    this.$navController.navigate(FeedbackDestinations.Onboarding.INSTANCE, null, null);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets mode 3, which falls into invoke()'s route-based branch.
     */
    public FeedbackResetAction(FeedbackViewModel feedbackViewModel, Function0 actionCallback, NavController navController, MutableState sendingFlag) {
        this.mode = 3;
        this.$viewModel = feedbackViewModel;
        this.$onDone = actionCallback;
        this.$navController = navController;
        this.$sendingFlag = sendingFlag;
    }

    /**
     * Sets mode 2; the order of its parameters tells it apart from the mode-3 constructor.
     */
    public FeedbackResetAction(NavController navController, Function0 actionCallback, FeedbackViewModel feedbackViewModel, MutableState sendingFlag) {
        this.mode = 2;
        this.$navController = navController;
        this.$onDone = actionCallback;
        this.$viewModel = feedbackViewModel;
        this.$sendingFlag = sendingFlag;
    }
}
