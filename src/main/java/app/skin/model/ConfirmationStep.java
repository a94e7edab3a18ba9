/*
 * Single shared confirmation step, a question step but not a choice.
 */
package app.skin.model;

public final class ConfirmationStep extends QuestionStep {
    public static final ConfirmationStep INSTANCE = new ConfirmationStep();
}
