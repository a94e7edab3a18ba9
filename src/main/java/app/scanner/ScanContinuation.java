/*
 * A continuation for TextCodeScannerActivity.handleDeeplink. When it resumes, it records the
 * result, marks its label and calls handleDeeplink again, passing itself and a null first
 * argument.
 */
package app.scanner;

import com.talsarex.scanner.ui.TextCodeScannerActivity;

import continuation.Completion;

import suspension.ContinuationBase;

public final class ScanContinuation extends ContinuationBase {
    public Object result;
    /**
     * Holds the resume point shared with handleDeeplink; invokeSuspend sets its sign bit before
     * each re-entry.
     */
    public int label;
    public final TextCodeScannerActivity activity;

    public ScanContinuation(TextCodeScannerActivity activity, Completion completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored in the field before re-entry, so the value is already in
        // place when handleDeeplink runs again.
        this.result = result;
        // the sign bit tells handleDeeplink that it is being resumed
        this.label |= Integer.MIN_VALUE;
        int stable = TextCodeScannerActivity.STABLE_VERSION;
        return activity.handleDeeplink(null, this);
    }
}
