/*
 * Single shared pores step, one of the five analysis result steps.
 */
package app.skin.model;

public final class PoresStep extends ResultStep {
    public static final PoresStep INSTANCE = new PoresStep();
}
