/*
 * Single shared age step, one of the three numeric measurement steps.
 */
package app.skin.model;

public final class AgeStep extends NumericStep {
    public static final AgeStep INSTANCE = new AgeStep();
}
