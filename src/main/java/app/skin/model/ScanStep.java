/*
 * Abstract analysis step extended by the product steps and the share step.
 */
package app.skin.model;

public abstract class ScanStep extends AnalysisStep {
}
