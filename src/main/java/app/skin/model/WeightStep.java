/*
 * Single shared weight step, one of the numeric measurement steps.
 */
package app.skin.model;

public final class WeightStep extends NumericStep {
    public static final WeightStep INSTANCE = new WeightStep();
}
