/*
 * Flow that collects a DispatchFlow and sends each of its values through a CollectorAdapter. The
 * adapter is built from the downstream collector, a ServiceProvider and a mode taken from kind.
 * collect returns the suspension marker when the source suspends, and Unit once it has finished.
 */
package flow.coroutines;

import app.environment.DispatchFlow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import intrinsics.CoroutineSuspendMarker;

import kotlin.Unit;

public final class CombinedFlow implements Flow {
    public final int kind;
    public final DispatchFlow source;
    public final ServiceProvider transform;

    public CombinedFlow(DispatchFlow dispatchFlow, ServiceProvider flow, int i) {
        this.kind = i;
        this.source = dispatchFlow;
        this.transform = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The branches differ only in the mode given to CollectorAdapter: kind 0 gives mode 0, and
        // any other kind, such as 5, gives mode 1.
        switch (this.kind) {
            case 0:
                Object result = this.source.collect(new CollectorAdapter(flowCollector, this.transform, 0), continuation);
                if (result != CoroutineSuspendMarker.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            default:
                Object otherResult = this.source.collect(new CollectorAdapter(flowCollector, this.transform, 1), continuation);
                if (otherResult != CoroutineSuspendMarker.COROUTINE_SUSPENDED) {
                    otherResult = Unit.INSTANCE;
                }
                return otherResult;
        }
    }
}
