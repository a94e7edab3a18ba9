/*
 * Abstract question step extended by the skin tone and skin type choices.
 */
package app.skin.model;

public abstract class ChoiceStep extends QuestionStep {
}
