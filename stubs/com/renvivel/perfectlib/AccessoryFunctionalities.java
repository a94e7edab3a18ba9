// Stand-in for a part of the skin SDK that is not in the tree: which accessory features are on.
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ymk.kernelctrl.preference.PreferenceHelper;

public final class AccessoryFunctionalities {
    final boolean enabled;
    public AccessoryFunctionalities() { enabled = false; }
    public AccessoryFunctionalities(PreferenceHelper preferences) { enabled = preferences.getBoolean("ACCESSORY_FUNCTIONALITIES", false); }
    @Override public String toString() { return "AccessoryFunctionalities{enabled=" + enabled + "}"; }
}
