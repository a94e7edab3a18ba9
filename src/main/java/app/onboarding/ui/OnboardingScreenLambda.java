package app.onboarding.ui;

import jy.y_2;

import qx.i_2;

import skip2.ActionCallback;
import skip2.BinaryFunction;

import suspension.CoroutineSuspendMarker;

/**
 * Both variants behave the same: they invoke the action once and return kx.y_2.a.
 */
public final class OnboardingScreenLambda extends i_2 implements BinaryFunction {

    public final ActionCallback action;
    public final int variant;

    public OnboardingScreenLambda(ActionCallback action, ox.c_2 completion, int variant) {
        super(2, completion);

        this.variant = variant;
        this.action = action;
    }

    @Override
    public final ox.c_2 i(Object scope, ox.c_2 completion) {
        return switch (variant) {
            case 0 -> new OnboardingScreenLambda(action, completion, 0);
            default -> new OnboardingScreenLambda(action, completion, 1);
        };
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return switch (variant) {
            case 0 -> ((OnboardingScreenLambda) i((y_2) scope, (ox.c_2) completion)).k(kx.y_2.a);
            default -> ((OnboardingScreenLambda) i((y_2) scope, (ox.c_2) completion)).k(kx.y_2.a);
        };
    }

    @Override
    public final Object k(Object result) {
        CoroutineSuspendMarker marker = CoroutineSuspendMarker.COROUTINE_SUSPENDED;

        switch (variant) {
            case 0 -> {
                com.google.common.util.concurrent.b_2.J(result);
                this.action.invoke();
                return kx.y_2.a;
            }

            default -> {
                com.google.common.util.concurrent.b_2.J(result);
                this.action.invoke();
                return kx.y_2.a;
            }
        }
    }
}
