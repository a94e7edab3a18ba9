/*
 * Singleton screen whose mask-47 state animates transitions and shows only the image-failed error
 * overlay, with frames not sent.
 */
package app.sylarex.nav;

public final class ErrorOverlayScreen extends SylaRexScreen {
    public static final ErrorOverlayScreen INSTANCE = new ErrorOverlayScreen("skin_analysis_with_error_overlay", new ScreenState(47, false, true));

    public ErrorOverlayScreen(String name, ScreenState state) {
        super(name, state);
    }
}
