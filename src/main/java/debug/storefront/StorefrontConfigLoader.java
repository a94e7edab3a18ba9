/*
 * Reads an optional custom storefront configuration stored as JSON text in app preferences and
 * decodes it into a CustomStorefrontConfig.
 */
package debug.storefront;

import app.settings.AppPreferences;

import com.talsarex.base.debug.CustomStorefrontConfig;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

public final class StorefrontConfigLoader {
    public final AppPreferences storage;

    public StorefrontConfigLoader(AppPreferences storage) {
        this.storage = storage;
    }

    /**
     * Returns null when nothing, or only a blank string, is stored under customStorefrontKey.
     */
    public final CustomStorefrontConfig load() {
        AppPreferences appPreferences = this.storage;

        // A missing entry reads as null through the explicit default, and the checks below treat
        // it like blank text.
        String stored = appPreferences.getPrefs().getString(appPreferences.getKeys().getCustomStorefront(), null);
        String trimmed = null;
        if((stored != null)) {
             // Trimming first makes whitespace-only values count as empty, so they yield null
             // instead of a decode attempt.
             trimmed = kotlin.text.StringsKt.trim((CharSequence) stored).toString();
        }
        if((trimmed != null && !trimmed.isEmpty())) {
            Json json = Json.Default;
            // Uses the default Json settings. Text that is not valid JSON for this type makes
            // decodeFromString throw rather than return null.
            return (CustomStorefrontConfig)json.decodeFromString(((KSerializer)CustomStorefrontConfig.Companion.serializer()), trimmed);
        }

        return null;
    }
}
