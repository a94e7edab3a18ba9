/*
 * Base for named screens that each carry a ScreenState. The name-only constructor defaults to the
 * mask-63 state, which animates transitions and turns off every overlay and frame sending.
 */
package app.sylarex.nav;

public abstract class SylaRexScreen {
    public final String name;
    public final ScreenState state;

    public SylaRexScreen(String name) {
        this(name, new ScreenState(63, false, false));
    }

    public SylaRexScreen(String name, ScreenState state) {
        this.name = name;
        this.state = state;
    }
}
