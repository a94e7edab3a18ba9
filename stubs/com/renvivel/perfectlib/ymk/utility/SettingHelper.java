// Stand-in for a part of the skin SDK that is not in the tree: the SDK's country and language settings.
package com.renvivel.perfectlib.ymk.utility;

import com.renvivel.common.utility.HttpRequest;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.PreferenceHelper;
import java.util.Locale;

public final class SettingHelper {
    private SettingHelper() {}
    public static String getCountryCode() { return PreferenceHelper.getInstance().getString("COUNTRY_CODE", Locale.getDefault().getCountry()); }
    public static void setCountryCode(String code) { PreferenceHelper.getInstance().putString("COUNTRY_CODE", code); }
    public static String getLanguageLocaleCode() { return PreferenceHelper.getInstance().getString("LOCALE_CODE", Locale.getDefault().toString()); }
    public static void setLanguageLocaleCode(String code) { PreferenceHelper.getInstance().putString("LOCALE_CODE", code); }
    public static void setupLanguage(HttpRequest request, String key) { request.addPara(key, getLanguageLocaleCode()); }
}
