/*
 * Single shared skin type step, one of the two choice questions.
 */
package app.skin.model;

public final class SkinTypeChoiceStep extends ChoiceStep {
    public static final SkinTypeChoiceStep INSTANCE = new SkinTypeChoiceStep();
}
