/*
 * Wraps an upstream shared flow so that each collection runs through a collector chosen by mode,
 * and each such collector also holds the environment repository. For mode 0 or 1, collect wraps
 * the downstream collector in an EnvironmentUrlCollector with that same mode. For any other mode
 * it uses a Scheduler2 built with 4. It then forwards collection to the upstream flow and reports
 * Unit once collection ends.
 */
package app.environment;

import app.scheduling.Scheduler2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class DispatchFlow implements Flow {
    public final int mode;
    public final EnvironmentRepository settings;
    public final Flow upstream;

    /**
     * The mode given here picks the collector in collect. Any value other than 0 or 1 falls to the
     * Scheduler2 branch.
     */
    public DispatchFlow(SharedFlow stateFlow, EnvironmentRepository environmentRepository, int i) {
        this.mode = i;
        this.upstream = stateFlow;
        this.settings = environmentRepository;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0:
                Object collect = this.upstream.collect(new EnvironmentUrlCollector(flowCollector, this.settings, 0), continuation);
                // The suspension marker is passed through unchanged. Any other result means
                // collection finished, so Unit is returned.
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new EnvironmentUrlCollector(flowCollector, this.settings, 1), continuation);
                return collect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect2 : Unit.INSTANCE;
            default:
                Object collect3 = this.upstream.collect(new Scheduler2(flowCollector, this.settings, 4), continuation);
                return collect3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect3 : Unit.INSTANCE;
        }
    }

    /**
     * This two-argument form fixes mode at 0, which is the same as passing 0 to the three-argument
     * constructor.
     */
    public DispatchFlow(SharedFlow stateFlow, EnvironmentRepository environmentRepository) {
        this.mode = 0;
        this.upstream = stateFlow;
        this.settings = environmentRepository;
    }
}
