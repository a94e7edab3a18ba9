/*
 * Single shared hydration step, one of the five analysis result steps.
 */
package app.skin.model;

public final class HydrationStep extends ResultStep {
    public static final HydrationStep INSTANCE = new HydrationStep();
}
