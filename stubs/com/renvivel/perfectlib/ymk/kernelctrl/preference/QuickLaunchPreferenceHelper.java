// Stand-in for a part of the skin SDK that is not in the tree.
package com.renvivel.perfectlib.ymk.kernelctrl.preference;

import com.renvivel.perfectlib.ymk.utility.SettingHelper;

public final class QuickLaunchPreferenceHelper {
    private QuickLaunchPreferenceHelper() {}
    public static String getSettingCountryCode() { return SettingHelper.getCountryCode(); }
}
