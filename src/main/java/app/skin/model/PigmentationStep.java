/*
 * Single shared pigmentation step, one of the five analysis result steps.
 */
package app.skin.model;

public final class PigmentationStep extends ResultStep {
    public static final PigmentationStep INSTANCE = new PigmentationStep();
}
