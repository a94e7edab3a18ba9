/*
 * Wraps a Function0 as a coroutine body that calls it exactly once when started and never
 * suspends.
 */
package app.onboarding.ui;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Both variants behave the same: they invoke the action once and return kotlin.Unit.INSTANCE.
 */
public final class OnboardingScreenLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 action;
    public final int variant;

    public OnboardingScreenLambda(Function0 action, Continuation completion, int variant) {
        super(2, completion);

        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // Any variant other than 0 is copied as 1, so a lambda built with variant 5 produces
        // copies with variant 1.
        return switch (variant) {
            case 0 -> new OnboardingScreenLambda(action, completion, 0);
            default -> new OnboardingScreenLambda(action, completion, 1);
        };
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // The copy runs under the continuation passed here, not this instance's own completion,
        // and whatever its invokeSuspend returns is returned unchanged.
        return switch (variant) {
            case 0 -> ((OnboardingScreenLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            default -> ((OnboardingScreenLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;

        switch (variant) {
            case 0 -> {
                // throwOnFailure comes first, so a failed result rethrows and the action is never
                // called.
                kotlin.ResultKt.throwOnFailure(result);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            }

            default -> {
                kotlin.ResultKt.throwOnFailure(result);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
