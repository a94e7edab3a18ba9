package app.storefront2

import com.talsarex.base.debug.CustomStorefrontConfig
import database.AppLogger
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The history of custom storefronts entered in the developer settings, kept in [store]'s
 * preferences as a JSON list.
 */
class StorefrontRepository(private val store: PreferencesStore) {
    val logger: AppLogger
        get() = store.logger

    /** The stored history, oldest first; empty when none is stored. */
    val preferences: List<CustomStorefrontConfig>
        get() = store.preferences.getString("custom_storefront_history", null)
            ?.takeIf { it.isNotBlank() }
            ?.let { Json.decodeFromString(ListSerializer(CustomStorefrontConfig.serializer()), it) }
            .orEmpty()

    suspend fun saveToHistory(config: CustomStorefrontConfig) = StorefrontHistoryEditor(store, config, 0).run()

    suspend fun removeFromHistory(config: CustomStorefrontConfig) = StorefrontHistoryEditor(store, config, 1).run()
}
