/*
 * Abstract step that groups the result and scan branches; adds no members.
 */
package app.skin.model;

public abstract class AnalysisStep extends SylaRexStep {
}
