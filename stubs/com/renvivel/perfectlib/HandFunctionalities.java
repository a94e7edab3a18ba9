// Stand-in for a part of the skin SDK that is not in the tree: which hand features (nail, ring, watch, bracelet) are on.
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ymk.kernelctrl.preference.PreferenceHelper;

public final class HandFunctionalities {
    final boolean enabled;
    public HandFunctionalities() { enabled = false; }
    public HandFunctionalities(PreferenceHelper preferences) { enabled = preferences.getBoolean("HAND_FUNCTIONALITIES", false); }
    @Override public String toString() { return "HandFunctionalities{enabled=" + enabled + "}"; }
}
