package app.skin.model;

public final class IntroStep extends SylaRexStep {
    /**
     * Single shared step; it is a direct subclass of SylaRexStep.
     */
    public static final IntroStep INSTANCE = new IntroStep();
}
