/*
 * Singleton screen whose explicitly built state shows only the skin-analysed overlay, without
 * animating transitions and without sending frames.
 */
package app.sylarex.nav;

public final class SuccessOverlayScreen extends SylaRexScreen {
    public static final SuccessOverlayScreen INSTANCE = new SuccessOverlayScreen("skin_analysis_with_success_overlay", new ScreenState(false, false, false, true, false, false));

    public SuccessOverlayScreen(String name, ScreenState state) {
        super(name, state);
    }
}
