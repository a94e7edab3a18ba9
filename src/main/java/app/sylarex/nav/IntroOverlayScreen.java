/*
 * Singleton screen whose mask-61 state animates transitions and shows only the intro overlay, with
 * frames not sent.
 */
package app.sylarex.nav;

public final class IntroOverlayScreen extends SylaRexScreen {
    public static final IntroOverlayScreen INSTANCE = new IntroOverlayScreen("skin_analysis_with_intro_overlay", new ScreenState(61, true, false));

    public IntroOverlayScreen(String name, ScreenState state) {
        super(name, state);
    }
}
