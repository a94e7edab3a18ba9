/*
 * One suspend lambda class covering four state updates on a SylaRexManager, selected by mode.
 * AnalysisExceptionHandler launches mode 1, and SetImageListener passes mode 0 to a0_2.x. invoke
 * builds a fresh copy through create with the same owner and mode, then runs its invokeSuspend
 * once with Unit. No branch suspends, so every call returns Unit right after writing the manager's
 * state flow.
 */
package app.sylarex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AnalysisStepRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final SylaRexManager owner;

    public AnalysisStepRunner(SylaRexManager sylaRexManager, Continuation continuation, int i) {
        // The arity of 2 matches Function2: the coroutine scope and the continuation.
        super(2, continuation);
        this.mode = i;
        this.owner = sylaRexManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create must preserve mode, because the copy, not this instance, runs the body. Any
        // unknown mode becomes 3, which reaches the same default branch in invokeSuspend, so the
        // outcome is still CompletedState.
        switch (this.mode) {
            case 0:
                return new AnalysisStepRunner(this.owner, continuation, 0);
            case 1:
                return new AnalysisStepRunner(this.owner, continuation, 1);
            case 2:
                return new AnalysisStepRunner(this.owner, continuation, 2);
            default:
                return new AnalysisStepRunner(this.owner, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The four branches do the same thing; the switch mirrors the one in create, and the
        // copy's own mode decides what is published.
        switch (this.mode) {
            case 0:
                return ((AnalysisStepRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((AnalysisStepRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((AnalysisStepRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((AnalysisStepRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // Publishes the analysis state that matches this step.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Mode 0 publishes IdleState, 1 an ANALYZATION error, 2 an INITIALIZATION error, and any
        // other mode CompletedState.
        switch (this.mode) {
            case 0:
                Object coroutineSuspendMarker = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // If the coroutine was resumed with a failure result, throwOnFailure rethrows it
                // before any state is written.
                kotlin.ResultKt.throwOnFailure(obj);
                MutableStateFlow<SylaRexEvent> stateFlow = this.owner.getState();
                // A state flow conflates by equality, so setting IdleState while IdleState is
                // current gives collectors no new emission.
                stateFlow.setValue(IdleState.instance);
                return Unit.INSTANCE;
            case 1:
                Object coroutineSuspendMarker2 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                MutableStateFlow<SylaRexEvent> stateFlow2 = this.owner.getState();
                // SdkErrorOccurred compares by stage, so publishing an ANALYZATION error twice in
                // a row leaves the flow unchanged for collectors.
                stateFlow2.setValue(new SdkErrorOccurred(AnalyzationStage.ANALYZATION));
                return Unit.INSTANCE;
            case 2:
                Object coroutineSuspendMarker3 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                MutableStateFlow<SylaRexEvent> stateFlow3 = this.owner.getState();
                stateFlow3.setValue(new SdkErrorOccurred(AnalyzationStage.INITIALIZATION));
                return Unit.INSTANCE;
            default:
                Object coroutineSuspendMarker4 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                MutableStateFlow<SylaRexEvent> stateFlow4 = this.owner.getState();
                stateFlow4.setValue(CompletedState.instance);
                return Unit.INSTANCE;
        }
    }
}
