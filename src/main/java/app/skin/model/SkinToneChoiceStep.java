/*
 * Single shared skin tone step, one of the two choice questions.
 */
package app.skin.model;

public final class SkinToneChoiceStep extends ChoiceStep {
    public static final SkinToneChoiceStep INSTANCE = new SkinToneChoiceStep();
}
