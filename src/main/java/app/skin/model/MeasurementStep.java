/*
 * Abstract step above the camera step and the numeric steps; has no members.
 */
package app.skin.model;

public abstract class MeasurementStep extends SylaRexStep {
}
