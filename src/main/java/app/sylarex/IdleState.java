/*
 * Stateless SylaRexEvent; mode 0 of AnalysisStepRunner publishes this shared instance.
 */
package app.sylarex;

public final class IdleState extends SylaRexEvent {
    public static final IdleState instance = new IdleState();
}
