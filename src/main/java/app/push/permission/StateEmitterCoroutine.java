/*
 * Coroutine body that emits one fixed UI event through the uiEventEmitter of
 * PushPermissionStateMachine. The kind chosen at construction decides which event: 0 emits
 * UiEventA, 1 emits UiEventB, 2 emits UiEventC and any other value emits UiEventD. invoke calls
 * create to get a fresh instance for the given continuation and runs invokeSuspend once with Unit.
 * The body does not suspend and returns Unit after the emit call.
 */
package app.push.permission;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import pushstate.UiEventA;
import pushstate.UiEventB;
import pushstate.UiEventC;
import pushstate.UiEventD;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StateEmitterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final PushPermissionStateMachine stateMachine;

    public StateEmitterCoroutine(PushPermissionStateMachine pushPermissionStateMachine, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.stateMachine = pushPermissionStateMachine;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance shares the state machine, and the scope argument is not stored. An
        // unknown kind becomes 3, which takes the same UiEventD branch, so the event does not
        // change.
        switch (this.kind) {
            case 0:
                return new StateEmitterCoroutine(this.stateMachine, continuation, 0);
            case 1:
                return new StateEmitterCoroutine(this.stateMachine, continuation, 1);
            case 2:
                return new StateEmitterCoroutine(this.stateMachine, continuation, 2);
            default:
                return new StateEmitterCoroutine(this.stateMachine, continuation, 3);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Every branch does the same casts, creates a fresh instance and runs it with Unit, so
        // results differ only through kind inside invokeSuspend.
        switch (this.kind) {
            case 0:
                return ((StateEmitterCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StateEmitterCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((StateEmitterCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateEmitterCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        PushPermissionStateMachine pushPermissionStateMachine = this.stateMachine;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSuspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure passed in as the resume value, so no event is sent after an
                // error.
                kotlin.ResultKt.throwOnFailure(obj);
                pushPermissionStateMachine.uiEventEmitter.emit(UiEventA.INSTANCE);
                return unit;
            case 1:
                CoroutineSingletons coroutineSuspendMarker2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                pushPermissionStateMachine.uiEventEmitter.emit(UiEventB.INSTANCE);
                return unit;
            case 2:
                CoroutineSingletons coroutineSuspendMarker3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                pushPermissionStateMachine.uiEventEmitter.emit(UiEventC.INSTANCE);
                return unit;
            default:
                CoroutineSingletons coroutineSuspendMarker4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                pushPermissionStateMachine.uiEventEmitter.emit(UiEventD.INSTANCE);
                return unit;
        }
    }
}
