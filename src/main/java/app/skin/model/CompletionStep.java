package app.skin.model;

public final class CompletionStep extends SylaRexStep {
    /**
     * Single shared step; it is a direct subclass of SylaRexStep.
     */
    public static final CompletionStep INSTANCE = new CompletionStep();
}
