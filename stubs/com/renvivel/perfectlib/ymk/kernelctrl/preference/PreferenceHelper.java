// Stand-in for a part of the skin SDK that is not in the tree: the SDK's preferences (its own SharedPreferences file),
// with the last init response the server gave.
package com.renvivel.perfectlib.ymk.kernelctrl.preference;

import android.content.Context;
import android.content.SharedPreferences;
import com.renvivel.common.PfCommons;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import java.util.Set;

public final class PreferenceHelper {
    private static volatile PreferenceHelper instance;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) { prefs = context.getSharedPreferences("perfectlib", Context.MODE_PRIVATE); }

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) instance = new PreferenceHelper(PfCommons.getApplicationContext());
            }
        }
        return instance;
    }

    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    public String getString(String key, String def) { return prefs.getString(key, def); }
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    public Set<String> getStringSet(String key, Set<String> def) { return prefs.getStringSet(key, def); }

    public void setInitResponse(InitResponse response) { putString("INIT_RESPONSE", GsonHelper.GSON.toJson(response)); }

    private InitResponse initResponse() {
        String json = getString("INIT_RESPONSE", null);
        return json == null ? null : GsonHelper.GSON.fromJson(json, InitResponse.class);
    }

    public InitResponse.Licenses getLicenses() {
        InitResponse response = initResponse();
        return response == null ? null : response.licenses;
    }

    public InitResponse.DataCollection getDataCollection() {
        InitResponse response = initResponse();
        return response == null ? null : response.dataCollection;
    }

    public String getSkinCareFeatureList() {
        InitResponse response = initResponse();
        return response == null || response.services == null ? "[]" : GsonHelper.GSON.toJson(response.services);
    }

    public int getMaxCacheSizeInMb() { return getInt("MAX_CACHE_SIZE_IN_MB", 300); }
    public boolean isFaceShaperEnabled() { return getBoolean("FACE_SHAPER", true); }
    public boolean isEyeEnlargerEnabled() { return getBoolean("EYE_ENLARGER", true); }
    public boolean isTeethWhiteningEnabled() { return getBoolean("TEETH_WHITENING", true); }
    public boolean isNecklaceEnabled() { return getBoolean("NECKLACE", true); }
    public boolean isPhotoNecklaceEnabled() { return getBoolean("PHOTO_NECKLACE", true); }
    public boolean isPreviewModeEnabled() { return getBoolean("PREVIEW_MODE", false); }
    public boolean isTestbed() { return getBoolean("TESTBED", false); }
}
