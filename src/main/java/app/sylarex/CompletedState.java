/*
 * Stateless SylaRexEvent; AnalysisStepRunner's default mode publishes this shared instance.
 */
package app.sylarex;

public final class CompletedState extends SylaRexEvent {
    public static final CompletedState instance = new CompletedState();
}
