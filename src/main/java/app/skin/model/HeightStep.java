/*
 * Single shared height step, one of the numeric measurement steps.
 */
package app.skin.model;

public final class HeightStep extends NumericStep {
    public static final HeightStep INSTANCE = new HeightStep();
}
