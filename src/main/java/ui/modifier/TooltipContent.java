/*
 * Compose function object that draws the search-shortcut tooltip through LoaderCallback.tooltip
 * for a given SearchShortcutTooltipState. The one-argument constructor gives kind 1 and the
 * two-argument constructor gives kind 0.
 */
package ui.modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import widgets.LoaderCallback;

public final class TooltipContent implements Function2 {
    public final int kind;
    public final SearchShortcutTooltipState controller;

    public TooltipContent(SearchShortcutTooltipState searchShortcutTooltipState) {
        this.kind = 1;
        this.controller = searchShortcutTooltipState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (i) {
            case 0:
                // Kind 0 ignores the changed argument and never skips.
                LoaderCallback.tooltip(this.controller, composer, androidx.compose.runtime.b_2.C(1));
                break;
            default:
                // For kind 1, rendering is skipped only when the low two bits of changed equal 2
                // and the composer is skipping. For example, changed 6 (binary 110) gives 2 and
                // may skip, while changed 7 gives 3 and always renders.
                if (!((changed.intValue() & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    LoaderCallback.tooltip(this.controller, composer, 0);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    // The int argument only selects this variant; its value is not used.
    public TooltipContent(SearchShortcutTooltipState searchShortcutTooltipState, int i) {
        this.kind = 0;
        this.controller = searchShortcutTooltipState;
    }
}
