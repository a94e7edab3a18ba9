package app.sylarex;

import app.coroutine.SuspendTask;
import com.renvivel.perfectlib.SkinCare;
import com.renvivel.perfectlib.SkinType;
import com.renvivel.perfectlib.SkinTypeAnalysisData;

import java.util.List;

import jy.a0_2;

/**
 * Receives skin type results and forwards them to callback.
 */
public final class SkinTypeCallback implements SkinCare.GetSkinTypesCallback {
    public final SylaRexManager processor;
    public final jy.k callback;

    public SkinTypeCallback(SylaRexManager sylaRexManager, jy.k resultReceiver) {
        this.processor = sylaRexManager;
        this.callback = resultReceiver;
    }

    @Override
    public final void onFailure(Throwable th) {
        // A null throwable is ignored, so callback.g is not called in that case.
        if (th == null) {
            return;
        }
        this.callback.g(com.google.common.util.concurrent.b_2.s(th));
    }

    @Override
    public final void onSuccess(List list) {
        SkinTypeAnalysisData data;
        SkinType skinType;
        // Only the first entry is read. An empty list throws from get(0), and a null list or null
        // first entry gives a null skin type.
        if (list != null && (data = (SkinTypeAnalysisData) list.get(0)) != null) {
            skinType = data.getSkinType();
        } else {
            skinType = null;
        }
        a0_2.x(this.processor.scope, null, new SuspendTask(this.callback, skinType, null, 12), 3);
    }
}
