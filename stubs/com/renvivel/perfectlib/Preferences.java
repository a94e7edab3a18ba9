// Stand-in for a part of the skin SDK that is not in the tree: the cached skin care feature settings.
package com.renvivel.perfectlib;

import com.google.gson.reflect.TypeToken;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.PreferenceHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Preferences {
    private Preferences() {}

    private static PreferenceHelper prefs() { return PreferenceHelper.getInstance(); }

    private static List<String> list(String key) {
        List<String> list = GsonHelper.GSON.fromJson(prefs().getString(key, "[]"), new TypeToken<List<String>>() {}.getType());
        return list != null ? list : new ArrayList<>();
    }

    static List<String> getFeatureList() { return list("SKIN_CARE_FEATURE_LIST"); }
    static List<String> getFeatureEmulationList() { return list("SKIN_EMULATION_FEATURE_LIST"); }

    static Map<String, String> getColorMap() {
        Map<String, String> map = GsonHelper.GSON.fromJson(prefs().getString("SKIN_CARE_COLOR_MAP", "{}"), new TypeToken<Map<String, String>>() {}.getType());
        return map != null ? map : new HashMap<>();
    }

    static void saveColorMap(Map<?, ?> colorMap) { prefs().putString("SKIN_CARE_COLOR_MAP", GsonHelper.GSON.toJson(colorMap)); }
    static String getCheckInventory() { return prefs().getString("SKIN_CARE_CHECK_INVENTORY", "false"); }
    static void saveCheckInventory(String value) { prefs().putString("SKIN_CARE_CHECK_INVENTORY", value); }
    static Boolean getFitzpatrickDetection() { return prefs().getBoolean("SKIN_CARE_FITZPATRICK", false); }
    static Boolean getSkinTypeDetection() { return prefs().getBoolean("SKIN_CARE_SKIN_TYPE", false); }
    static Boolean getSkinTypeSensitive() { return prefs().getBoolean("SKIN_CARE_SKIN_TYPE_SENSITIVE", false); }
    static Boolean getFeatureHD() { return prefs().getBoolean("SKIN_CARE_HD", false); }
}
