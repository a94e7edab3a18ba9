package app.sylarex.nav;

public final class WithoutIntroOverlayScreen extends SylaRexScreen {
    /**
     * Flags 1 keep the face overlay on and frames sent.
     */
    public static final WithoutIntroOverlayScreen INSTANCE = new WithoutIntroOverlayScreen("skin_analysis_without_intro_overlay", new ScreenState(1, false, false));

    public WithoutIntroOverlayScreen(String name, ScreenState state) {
        super(name, state);
    }
}
