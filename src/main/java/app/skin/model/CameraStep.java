/*
 * Single shared camera step, a measurement step that is not numeric.
 */
package app.skin.model;

public final class CameraStep extends MeasurementStep {
    public static final CameraStep INSTANCE = new CameraStep();
}
