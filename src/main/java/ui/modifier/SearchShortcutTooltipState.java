/*
 * Holds the visibility of a search-shortcut tooltip as Compose mutable state that starts hidden.
 * It also keeps an anchor holder and a preference store, both supplied by the caller. Calling hide
 * writes a new not-shown value into that state.
 */
package ui.modifier;

import androidx.compose.runtime.MutableState;

import app.util2.MultiTypeHolder;

import prefs.PreferenceStore;

public final class SearchShortcutTooltipState {

    public final MultiTypeHolder anchor;
    public final PreferenceStore preferences;

    public final MutableState visibilityState;
    /**
     * visibility and visibilityState refer to the same MutableState, so a write through either one
     * is seen by both.
     */
    public final MutableState visibility;

    public SearchShortcutTooltipState(MultiTypeHolder listener, PreferenceStore preferenceManager) {
        this.anchor = listener;
        this.preferences = preferenceManager;
        MutableState listenerSet = androidx.compose.runtime.b_2.v(new SearchShortcutTooltipVisibility(false));
        this.visibilityState = listenerSet;
        this.visibility = listenerSet;
    }

    public final void hide() {
        this.visibilityState.setValue(new SearchShortcutTooltipVisibility(false));
    }

}
