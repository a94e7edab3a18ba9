/*
 * Singleton screen whose mask-63 state animates transitions, hides every overlay and does not send
 * frames.
 */
package app.sylarex.nav;

public final class ResultScreen extends SylaRexScreen {
    public static final ResultScreen INSTANCE = new ResultScreen("skin_analysis_result_screen", new ScreenState(63, false, false));

    public ResultScreen(String name, ScreenState state) {
        super(name, state);
    }
}
