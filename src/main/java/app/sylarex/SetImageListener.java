/*
 * Reacts to the outcome of setting an image on the manager. Failure logs and hands a mode-0
 * AnalysisStepRunner, which publishes IdleState, to a0_2.x along with the manager's scope. Success
 * logs and hands a ResumableTask built with 18, plus the stored AnalysisExceptionHandler, to
 * a0_2.x.
 */
package app.sylarex;

import android.util.Log;

import app.dispatch.ResumableTask;
import com.renvivel.perfectlib.SkinCare;
import jy.a0_2;

public final class SetImageListener implements SkinCare.SetImageCallback {
    public final SylaRexManager processor;
    /**
     * This handler is passed only on the success path; the failure path passes null in that
     * position.
     */
    public final AnalysisExceptionHandler callback;

    public SetImageListener(SylaRexManager sylaRexManager, AnalysisExceptionHandler analysisExceptionHandler) {
        this.processor = sylaRexManager;
        this.callback = analysisExceptionHandler;
    }

    @Override
    public final void onFailure(Throwable th) {
        Log.e("SylaRex", "SkinCare set image failed.", th);
        SylaRexManager sylaRexManager = this.processor;
        a0_2.x(sylaRexManager.scope, null, new AnalysisStepRunner(sylaRexManager, null, 0), 3);
    }

    @Override
    public final void onSuccess() {
        Log.d("SylaRex", "SkinCare set image succeeded.");
        SylaRexManager sylaRexManager = this.processor;
        a0_2.x(sylaRexManager.scope, this.callback, new ResumableTask(sylaRexManager, null, 18), 2);
    }
}
