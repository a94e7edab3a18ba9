/*
 * Two-argument function object that, when invoked with a Compose Composer, renders one of two
 * composables. Mode 0 calls LoaderCallback.content with the stored object cast to nodes.Composer,
 * and any other mode calls EdgeEffectViews.render with that object cast to EdgeEffects.
 */
package ui.modifier;


import app.flow.EdgeEffectViews;

import effects.EdgeEffects;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import nodes.Composer;

import widgets.LoaderCallback;

public final class ComposableWrapper implements Function2 {
    public final Object content;
    public final boolean enabled;
    public final int mode;

    /**
     * The third int argument is dropped; only the fourth, i2, selects the mode.
     */
    public ComposableWrapper(Object obj, boolean z, int i, int i2) {
        this.mode = i2;
        this.content = obj;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is unused in both branches.
        switch (this.mode) {
            case 0:
                LoaderCallback.content((Composer) this.content, this.enabled, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.b_2.C(1));
                break;
            default:
                EdgeEffectViews.render((EdgeEffects) this.content, this.enabled, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.b_2.C(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
