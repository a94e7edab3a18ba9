/*
 * Coroutine body that writes a title into a MutableState, choosing between title and fallbackTitle
 * with the same flag test that BackClickHandler uses. create copies the five captured values under
 * a new continuation, and invoke runs that copy's invokeSuspend once; the body never suspends.
 */
package app.inbox.ui;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SetTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isEnabled;
    public final boolean isVisible;
    public final String title;
    public final String fallbackTitle;
    public final MutableState titleState;

    public SetTitleCoroutine(boolean isEnabled, boolean isVisible, String title, String fallbackTitle, MutableState titleState, kotlin.coroutines.Continuation completion) {
        super(2, completion);

        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.title = title;
        this.fallbackTitle = fallbackTitle;
        this.titleState = titleState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
        return new SetTitleCoroutine(this.isEnabled, this.isVisible, this.title, this.fallbackTitle, this.titleState, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        var coroutine = (SetTitleCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        // The value from invokeSuspend is dropped, so invoke always returns kotlin.Unit.INSTANCE.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before titleState is touched.
        kotlin.ResultKt.throwOnFailure(result);

        // With isEnabled false and isVisible true the written text is title; fallbackTitle is
        // written only when both flags are false.
        String text = this.isEnabled || this.isVisible ? this.title : this.fallbackTitle;
        this.titleState.setValue(text);

        return kotlin.Unit.INSTANCE;
    }
}
