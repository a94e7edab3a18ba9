/*
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key, so placing it in a
 * coroutine context lets it receive uncaught failures from coroutines there. In manager mode it
 * logs the failure and starts a new step that publishes the analysis error state. In Processor
 * mode it only dereferences the target.
 */
package app.sylarex;

import app.processing.Processor;
import app.settings.DebugLog;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Exception handler whose target depends on mode. Mode 0 serves SylaRexManager and mode 1
 * serves Processor.
 */
public final class AnalysisExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The mode is fixed by which constructor is used, and handleException casts target according
     * to it.
     */
    public final int mode;
    public final Object target;

    public AnalysisExceptionHandler(SylaRexManager sylaRexManager) {
        super(CoroutineExceptionHandler.Key);
        this.mode = 0;
        this.target = sylaRexManager;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        switch (this.mode) {
            case 0:
                DebugLog.INSTANCE.reportError("SylaRex", "Analysing image failed", th);
                SylaRexManager sylaRexManager = (SylaRexManager) this.target;
                // handleException is not a suspend function, so the state change runs in a
                // coroutine launched in the manager's scope. Mode 1 of AnalysisStepRunner sets the
                // ANALYZATION error.
                BuildersKt.launch(sylaRexManager.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnalysisStepRunner(sylaRexManager, null, 1));
                return;
            default:
                ((Processor) this.target).getClass();
                return;
        }
    }

    public AnalysisExceptionHandler(Processor processor) {
        super(CoroutineExceptionHandler.Key);
        this.mode = 1;
        this.target = processor;
    }
}
