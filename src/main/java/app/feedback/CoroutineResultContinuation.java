/*
 * Continuation frame that keeps the locals of FeedbackMapper.map across a suspension. On resume,
 * invokeSuspend saves the result in response and sets the sign bit of state as a resume flag. It
 * then re-enters map with a null first argument and this frame.
 */
package app.feedback;

import app.feedback2.FeedbackFormUiModel;

import suspend.ContinuationBase;

public final class CoroutineResultContinuation extends ContinuationBase {
    public FeedbackFormUiModel uiModel;
    public String text;
    public String extraText;
    public Object response;
    public int state;
    public final FeedbackMapper stateMachine;

    public CoroutineResultContinuation(FeedbackMapper feedbackMapper, ContinuationBase continuationBase) {
        super(continuationBase);
        this.stateMachine = feedbackMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.response = obj;
        this.state |= Integer.MIN_VALUE;
        FeedbackMapper feedbackMapper = this.stateMachine;
        return feedbackMapper.map(null, this);
    }
}
