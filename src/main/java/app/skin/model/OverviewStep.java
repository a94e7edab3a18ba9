/*
 * Single shared overview step, one of the five analysis result steps.
 */
package app.skin.model;

public final class OverviewStep extends ResultStep {
    public static final OverviewStep INSTANCE = new OverviewStep();
}
