/*
 * Bridges the skin-type callback to a waiting continuation. On success it takes the skin type of
 * the first list entry, or null when the list or that entry is null. It then launches a
 * SuspendTask in the manager's scope with the continuation, that value and 12. A non-null failure
 * resumes the continuation directly with a failure result.
 */
package app.sylarex;

import app.coroutine.SuspendTask;
import com.renvivel.perfectlib.SkinCare;
import com.renvivel.perfectlib.SkinType;
import com.renvivel.perfectlib.SkinTypeAnalysisData;

import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SkinTypeCallback implements SkinCare.GetSkinTypesCallback {
    public final SylaRexManager processor;
    public final Continuation callback;

    public SkinTypeCallback(SylaRexManager sylaRexManager, Continuation resultReceiver) {
        this.processor = sylaRexManager;
        this.callback = resultReceiver;
    }

    @Override
    public final void onFailure(Throwable th) {
        // A null throwable is ignored, so the callback is not resumed in that case.
        if (th == null) {
            return;
        }
        // The throwable is wrapped with createFailure, so the suspended caller sees it thrown
        // where it awaits the result.
        this.callback.resumeWith(ResultKt.createFailure(th));
    }

    @Override
    public final void onSuccess(List list) {
        SkinTypeAnalysisData data;
        SkinType skinType;
        // An empty list is not checked: get(0) throws IndexOutOfBoundsException from onSuccess,
        // and no task is launched.
        if (list != null && (data = (SkinTypeAnalysisData) list.get(0)) != null) {
            skinType = data.getSkinType();
        } else {
            skinType = null;
        }
        // The continuation is not resumed here; it travels into the launched task together with
        // the possibly null skin type.
        BuildersKt.launch(this.processor.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(this.callback, skinType, null, 12));
    }
}
