package app.push.permission;

import continuation.Continuation;

import coroutine.CoroutineScope;

import intrinsics.CoroutineSuspendMarker;

import pushstate.UiEventA;
import pushstate.UiEventB;
import pushstate.UiEventC;
import pushstate.UiEventD;

import skip.Unit;
import skip2.BinaryFunction;

import suspend.SuspendLambda;

/**
 * One class serves four lambdas. Kind picks the emitted UI event: 0 to 3 map to events A to D, and
 * any other value is treated like 3.
 */
public final class StateEmitterCoroutine extends SuspendLambda implements BinaryFunction {
    public final int kind;
    public final PushPermissionStateMachine stateMachine;

    public StateEmitterCoroutine(PushPermissionStateMachine pushPermissionStateMachine, Continuation continuation, int i) {
        // Arity 2, because the lambda takes a scope and a continuation.
        super(2, continuation);
        this.kind = i;
        this.stateMachine = pushPermissionStateMachine;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps kind and the state machine. A kind above 3 is normalised to 3, which
        // changes nothing, since every other path also treats it as 3.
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

    @Override // skip2.BinaryFunction
    public final Object invoke(Object p1, Object p2) {
        // All branches behave alike: they build a fresh instance bound to the given continuation
        // and run it once with Unit.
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
                CoroutineSuspendMarker coroutineSuspendMarker = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
                com.google.common.util.concurrent.b_2.J(obj);
                // Emitting here does not suspend, so each branch finishes in a single step and
                // returns Unit.
                pushPermissionStateMachine.uiEventEmitter.emit(UiEventA.INSTANCE);
                return unit;
            case 1:
                CoroutineSuspendMarker coroutineSuspendMarker2 = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
                com.google.common.util.concurrent.b_2.J(obj);
                pushPermissionStateMachine.uiEventEmitter.emit(UiEventB.INSTANCE);
                return unit;
            case 2:
                CoroutineSuspendMarker coroutineSuspendMarker3 = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
                com.google.common.util.concurrent.b_2.J(obj);
                pushPermissionStateMachine.uiEventEmitter.emit(UiEventC.INSTANCE);
                return unit;
            default:
                CoroutineSuspendMarker coroutineSuspendMarker4 = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
                com.google.common.util.concurrent.b_2.J(obj);
                pushPermissionStateMachine.uiEventEmitter.emit(UiEventD.INSTANCE);
                return unit;
        }
    }
}
