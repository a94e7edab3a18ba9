package app.sylarex;

/**
 * One suspend lambda class for four steps selected by mode. Each step sets owner.state once and
 * finishes without suspending.
 */
public final class AnalysisStepRunner extends qx.i_2 implements xx.e_2 {
    public final int mode;
    public final SylaRexManager owner;

    public AnalysisStepRunner(SylaRexManager sylaRexManager, ox.c_2 continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.owner = sylaRexManager;
    }

    @Override
    public final ox.c_2 i(Object obj, ox.c_2 continuation) {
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
        switch (this.mode) {
            case 0:
                return ((AnalysisStepRunner) i((jy.y_2) obj, (ox.c_2) obj2)).k(kx.y_2.a);
            case 1:
                return ((AnalysisStepRunner) i((jy.y_2) obj, (ox.c_2) obj2)).k(kx.y_2.a);
            case 2:
                return ((AnalysisStepRunner) i((jy.y_2) obj, (ox.c_2) obj2)).k(kx.y_2.a);
            default:
                return ((AnalysisStepRunner) i((jy.y_2) obj, (ox.c_2) obj2)).k(kx.y_2.a);
        }
    }

    // Publishes the analysis state that matches this step.
    @Override
    public final Object k(Object obj) {
        // Mode 0 publishes IdleState, 1 an ANALYZATION error, 2 an INITIALISATION error, and any
        // other mode CompletedState.
        switch (this.mode) {
            case 0:
                px.a_2 coroutineSuspendMarker = px.a_2.COROUTINE_SUSPENDED;
                com.google.common.util.concurrent.b_2.J(obj);
                ly.c1_2 stateFlow = this.owner.state;
                stateFlow.k(null, IdleState.instance);
                return kx.y_2.a;
            case 1:
                px.a_2 coroutineSuspendMarker2 = px.a_2.COROUTINE_SUSPENDED;
                com.google.common.util.concurrent.b_2.J(obj);
                ly.c1_2 stateFlow2 = this.owner.state;
                stateFlow2.k(null, new SdkErrorOccurred(AnalyzationStage.ANALYZATION));
                return kx.y_2.a;
            case 2:
                px.a_2 coroutineSuspendMarker3 = px.a_2.COROUTINE_SUSPENDED;
                com.google.common.util.concurrent.b_2.J(obj);
                ly.c1_2 stateFlow3 = this.owner.state;
                stateFlow3.k(null, new SdkErrorOccurred(AnalyzationStage.INITIALISATION));
                return kx.y_2.a;
            default:
                px.a_2 coroutineSuspendMarker4 = px.a_2.COROUTINE_SUSPENDED;
                com.google.common.util.concurrent.b_2.J(obj);
                ly.c1_2 stateFlow4 = this.owner.state;
                stateFlow4.k(null, CompletedState.instance);
                return kx.y_2.a;
        }
    }
}
