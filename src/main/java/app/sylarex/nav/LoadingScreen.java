/*
 * Singleton screen built with the name-only constructor, so it takes the default mask-63 state.
 */
package app.sylarex.nav;

public final class LoadingScreen extends SylaRexScreen {
    public static final LoadingScreen INSTANCE = new LoadingScreen("skin_analysis_loading_screen");

    public LoadingScreen(String name) {
        super(name);
    }
}
