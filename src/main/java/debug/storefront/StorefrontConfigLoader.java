package debug.storefront;

import app.settings.AppPreferences;

import com.talsarex.base.debug.CustomStorefrontConfig;

import hy.l_2;

import kotlinx.serialization.KSerializer;

public final class StorefrontConfigLoader {
    public final AppPreferences storage;

    public StorefrontConfigLoader(AppPreferences storage) {
        this.storage = storage;
    }

    /**
     * Returns null only when nothing is stored under customStorefrontKey. Any stored string, even
     * a blank one, is passed on to decoding.
     */
    public final CustomStorefrontConfig load() {
        AppPreferences appPreferences = this.storage;

        String stored = appPreferences.prefs.getString(appPreferences.keys.customStorefrontKey, null);
        String trimmed = null;
        if((stored != null)) {
             trimmed = l_2.p1(stored).toString();
        }
        if((trimmed != null)) {
            zy.c_2 json = zy.c_2.d;
            return (CustomStorefrontConfig)json.a(trimmed, ((KSerializer)CustomStorefrontConfig.Companion.serializer()));
        }

        return null;
    }
}
