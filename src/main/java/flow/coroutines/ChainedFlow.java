/*
 * Flow with two behaviours, chosen by the constructor used. Kind 0 collects a CombinedFlow through
 * a TypedCollector built from a ServiceProvider and a Class. Kind 1 combines a HotFlow with a
 * second Flow through a three-argument suspend transform. The fields are typed loosely so that
 * both variants can share them, and collect casts them back according to kind.
 */
package flow.coroutines;

import app.camera.FrameFlowCollector;

import combining.Combiner;

import continuations.SuspendLambda;

import kotlin.coroutines.Continuation;

import flows.ArrayFactory;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import flows.HotFlow;

import kotlin.jvm.functions.Function3;

import intrinsics.CoroutineSuspendMarker;

import java.io.Serializable;

import kotlin.Unit;

public final class ChainedFlow implements Flow {
    public final int kind;
    public final Flow first;
    public final Object second;
    public final Serializable type;

    public ChainedFlow(CombinedFlow flow, ServiceProvider obj, Class serializable) {
        this.kind = 0;
        this.first = flow;
        this.second = obj;
        this.type = serializable;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        Serializable serializable = this.type;
        Object obj = this.second;
        Flow flow = this.first;
        // Only the two constructors set kind, to 0 or 1, and any value other than 0 takes the
        // combine path.
        switch (this.kind) {
            case 0:
                Object collect = ((CombinedFlow) flow).collect(new TypedCollector(flowCollector, 0, (ServiceProvider) obj, (Class) serializable), continuation);
                // When downstream suspends, the suspension marker is passed up unchanged;
                // otherwise collection has finished and Unit is returned.
                return collect == CoroutineSuspendMarker.COROUTINE_SUSPENDED ? collect : unit;
            default:
                // The order of the array matters: first goes to index 0 and second to index 1 in
                // the inputs given to Combiner.combine.
                Flow[] flowArr = {flow, (Flow) obj};
                Object combined = Combiner.combine(flowCollector, continuation, ArrayFactory.INSTANCE, new FrameFlowCollector((Function3) ((SuspendLambda) serializable), null), flowArr);
                return combined == CoroutineSuspendMarker.COROUTINE_SUSPENDED ? combined : unit;
        }
    }

    public ChainedFlow(HotFlow flow, Flow obj, Function3 transform) {
        this.kind = 1;
        this.first = flow;
        this.second = obj;
        // The transform must be a SuspendLambda so that it fits the Serializable field; any other
        // Function3 fails here with ClassCastException.
        this.type = (SuspendLambda) transform;
    }
}
