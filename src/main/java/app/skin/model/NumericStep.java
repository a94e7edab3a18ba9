/*
 * Abstract measurement step extended by the age, height and weight steps.
 */
package app.skin.model;

public abstract class NumericStep extends MeasurementStep {
}
