package app.environment;

import app.scheduling.Scheduler2;

/**
 * Flow that collects the upstream state flow through a collector chosen by mode and forwards items
 * to the downstream collector.
 */
public final class DispatchFlow implements ly.h_2 {
    public final int mode;
    public final EnvironmentRepository settings;
    public final ly.h_2 upstream;

    public DispatchFlow(ly.n0_2 stateFlow, EnvironmentRepository environmentRepository, int i) {
        this.mode = i;
        this.upstream = stateFlow;
        this.settings = environmentRepository;
    }

    @Override
    public final Object a(ly.i_2 flowCollector, ox.c_2 continuation) {
        // Modes 0 and 1 pass their own mode to EnvironmentUrlCollector. Every other mode uses
        // Scheduler2 with argument 4.
        switch (this.mode) {
            case 0:
                Object collect = this.upstream.a(new EnvironmentUrlCollector(flowCollector, this.settings, 0), continuation);
                // The suspension marker is passed through unchanged. Any other result means
                // collection finished, so kx.y_2.a is returned.
                return collect == px.a_2.COROUTINE_SUSPENDED ? collect : kx.y_2.a;
            case 1:
                Object collect2 = this.upstream.a(new EnvironmentUrlCollector(flowCollector, this.settings, 1), continuation);
                return collect2 == px.a_2.COROUTINE_SUSPENDED ? collect2 : kx.y_2.a;
            default:
                Object collect3 = this.upstream.a(new Scheduler2(flowCollector, this.settings, 4), continuation);
                return collect3 == px.a_2.COROUTINE_SUSPENDED ? collect3 : kx.y_2.a;
        }
    }

    /**
     * This two-argument form always uses mode 0.
     */
    public DispatchFlow(ly.n0_2 stateFlow, EnvironmentRepository environmentRepository) {
        this.mode = 0;
        this.upstream = stateFlow;
        this.settings = environmentRepository;
    }
}
