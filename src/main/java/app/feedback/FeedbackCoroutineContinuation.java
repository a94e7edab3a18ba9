/*
 * Continuation frame that keeps the locals of FeedbackRepository.loadFeedback across a suspension.
 * On resume, invokeSuspend saves the result in result and sets the sign bit of label as a resume
 * flag. It then re-enters loadFeedback with a null first argument and this frame.
 */
package app.feedback;

import com.talsarex.feedback.apimodel.FeedbackApiModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedbackCoroutineContinuation extends ContinuationImpl {
    public FeedbackApiModel feedbackModel;
    public int label;
    public Object result;
    public final FeedbackRepository stateMachine;

    public FeedbackCoroutineContinuation(FeedbackRepository feedbackRepository, Continuation continuationBase) {
        super(continuationBase);
        this.stateMachine = feedbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.loadFeedback(null, this);
    }
}
