/*
 * Holds the arguments of one of two composable calls and replays that call each time it is invoked
 * with a new first argument. The constructor that is chosen sets mode. The RouteController
 * constructor gives mode 0, which calls SylaRexUi.sylaRexFlow, and the UiModifier constructor
 * gives mode 1, which calls b_2.f. The captured values are stored as Object and cast back to the
 * constructor's types in invoke, so the real type of each field depends on mode.
 */
package app.skin;

import androidx.compose.foundation.layout.g_2;
import androidx.compose.foundation.layout.x0_2;
import androidx.compose.runtime.b_2;
import androidx.compose.runtime.s_2;

import gestures.FlingMotion;

import listui.ListState;

import skip.Invocable;
import skip.UnitValue;

import skip2.ActionCallback;
import skip2.BinaryFunction;
import skip2.ValueCallback2;

import routing.RouteController;

import app.sylarex.nav.ScreenState;

import app.camera.SylaRexViewModel;

import app.scanner3.UiAlignment;
import app.scanner3.UiModifier;

public final class ComposableHost implements BinaryFunction {
    public final Object scope;
    public final Object state;
    public final Object layout;
    public final Object modifier;
    public final Object density;
    public final Object style;
    /**
     * Set only by the constructors, to 0 or 1. invoke treats any value other than 0 as mode 1.
     */
    public final int mode;
    public final boolean enabled;
    public final Invocable onChange;
    public final int mask;
    public final int flags;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both modes cast the first argument to s_2 and pass it through, and neither reads the
        // second. The lowest bit of flags is set before it goes to b_2.C, and mask is forwarded
        // unchanged.
        switch (mode) {
            case 0: {
                // Mode 0 passes onChange ahead of enabled, while mode 1 passes enabled first. Keep
                // each order in step with its target if either call changes.
                SylaRexUi.sylaRexFlow((RouteController) scope, (ScreenState) state, (SylaRexViewModel) layout, (BinaryFunction) modifier, (ActionCallback) density, (ActionCallback) style, (ActionCallback) onChange, enabled, (s_2) p1, b_2.C(flags | 1), mask);
                break;
            }
            default: {
                com.google.common.util.concurrent.b_2.f((UiModifier) scope, (ListState) state, (x0_2) layout, (g_2) modifier, (UiAlignment) density, (FlingMotion) style, enabled, (ValueCallback2) onChange, (s_2) p1, b_2.C(flags | 1), mask);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    public ComposableHost(UiModifier scope, ListState state, x0_2 layout, g_2 modifier, UiAlignment density, FlingMotion style, boolean enabled, ValueCallback2 onChange, int flags, int mask) {
        super();
        this.mode = 1;
        this.scope = scope;
        this.state = state;
        this.layout = layout;
        this.modifier = modifier;
        this.density = density;
        this.style = style;
        this.enabled = enabled;
        this.onChange = onChange;
        this.flags = flags;
        this.mask = mask;
    }

    public ComposableHost(RouteController scope, ScreenState state, SylaRexViewModel layout, BinaryFunction modifier, ActionCallback density, ActionCallback style, ActionCallback onChange, boolean enabled, int flags, int mask) {
        super();
        this.mode = 0;
        this.scope = scope;
        this.state = state;
        this.layout = layout;
        this.modifier = modifier;
        this.density = density;
        this.style = style;
        this.onChange = onChange;
        this.enabled = enabled;
        this.flags = flags;
        this.mask = mask;
    }
}
