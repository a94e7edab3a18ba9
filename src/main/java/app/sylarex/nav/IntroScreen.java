/*
 * Singleton screen built with the name-only constructor, so it takes the default mask-63 state.
 */
package app.sylarex.nav;

public final class IntroScreen extends SylaRexScreen {
    public static final IntroScreen INSTANCE = new IntroScreen("skin_analysis_intro_screen");

    public IntroScreen(String name) {
        super(name);
    }
}
