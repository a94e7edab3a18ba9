/*
 * Abstract analysis step for hydration, overview, pigmentation, pores and wrinkles results.
 */
package app.skin.model;

public abstract class ResultStep extends AnalysisStep {
}
