package ui.modifier;

import androidx.compose.runtime.k1_2;

import app.util2.MultiTypeHolder;

import prefs.PreferenceStore;

public final class SearchShortcutTooltipState {

    public final MultiTypeHolder anchor;
    public final PreferenceStore preferences;

    public final k1_2 visibilityState;
    public final k1_2 visibility;

    public SearchShortcutTooltipState(MultiTypeHolder listener, PreferenceStore preferenceManager) {
        this.anchor = listener;
        this.preferences = preferenceManager;
        // Both fields share one state object, which starts hidden. hide replaces its value with a
        // new hidden instance.
        k1_2 listenerSet = androidx.compose.runtime.b_2.v(new SearchShortcutTooltipVisibility(false));
        this.visibilityState = listenerSet;
        this.visibility = listenerSet;
    }

    public final void hide() {
        this.visibilityState.setValue(new SearchShortcutTooltipVisibility(false));
    }

}
