package app.sylarex;

import app.processing.Processor;
import app.settings.DebugLog;
import jy.a0_2;

/**
 * Exception handler whose target depends on mode. Mode 0 serves SylaRexManager and mode 1
 * serves Processor.
 */
public final class AnalysisExceptionHandler extends ox.a_2 implements jy.w_2 {
    public final int mode;
    public final Object target;

    public AnalysisExceptionHandler(SylaRexManager sylaRexManager) {
        super(jy.v_2.a);
        this.mode = 0;
        this.target = sylaRexManager;
    }

    @Override
    public final void handleException(ox.h_2 coroutineContext, Throwable th) {
        switch (this.mode) {
            case 0:
                // After logging, launches step runner mode 1 in the manager's scope. That step
                // publishes an ANALYZATION error state.
                DebugLog.reportError("SylaRex", "Analysing image failed", th);
                SylaRexManager sylaRexManager = (SylaRexManager) this.target;
                a0_2.x(sylaRexManager.scope, null, new AnalysisStepRunner(sylaRexManager, null, 1), 3);
                return;
            default:
                ((Processor) this.target).getClass();
                return;
        }
    }

    public AnalysisExceptionHandler(Processor processor) {
        super(jy.v_2.a);
        this.mode = 1;
        this.target = processor;
    }
}
