/*
 * Continuation frame that keeps the locals of ArrayStateMachine.run across a suspension. On
 * resume, invokeSuspend saves the result in payload and sets the sign bit of mode as a resume
 * flag. It then re-enters run with a null first argument and this frame.
 */
package app.feedback;

import app.locale.LocalizedStrings;

import suspend.ContinuationBase;

public final class ArrayCoroutineContinuation extends ContinuationBase {
    public LocalizedStrings holder;
    public int index;
    public String name;
    public Object[] results;
    public Object[] values;
    public final ArrayStateMachine stateMachine;
    public Object payload;
    public int mode;

    public ArrayCoroutineContinuation(ArrayStateMachine arrayStateMachine, ContinuationBase continuationBase) {
        super(continuationBase);
        this.stateMachine = arrayStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.payload = obj;
        this.mode |= Integer.MIN_VALUE;
        return this.stateMachine.run(null, this);
    }
}
