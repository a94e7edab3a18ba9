/*
 * Turns a completion callback into the resumption of a suspended coroutine: onCompleted resumes
 * the stored continuation with an ErrorState carrying the throwable when one is given, or with a
 * SuccessState when error is null.
 */
package app.ixtetor;

import app.state.ErrorState;
import app.state.SuccessState;
import app.state.Outcome;

import com.zenvoto.core.api.result.CompletionListener;

import kotlinx.coroutines.CancellableContinuation;

public final class ResumeOnCompletion implements CompletionListener {
    public final CancellableContinuation continuation;

    /**
     * Both branches of onCompleted build the same Outcome, so the value of mode does not change
     * what the coroutine receives.
     */
    public final int mode;

    public ResumeOnCompletion(CancellableContinuation cancellableAbort, ZenvotoContactClearer contactVerifyDialogLongTask, int mode) {
        this.mode = mode;
        this.continuation = cancellableAbort;
    }

    @Override
    public final void onCompleted(Throwable error) {
        switch (mode) {
            case 0: {
                Outcome completionState = error != null
                        ? new ErrorState(true, error) : new SuccessState();
                // The Outcome is passed as the resume value itself, so a failure reaches the
                // coroutine as an ErrorState object rather than being thrown at its resume point.
                this.continuation.resumeWith(completionState);
                break;
            }

            default: {
                Outcome completionState = (error != null ? new ErrorState(true, error) : new SuccessState());
                this.continuation.resumeWith(completionState);
                break;
            }
        }
    }
}
