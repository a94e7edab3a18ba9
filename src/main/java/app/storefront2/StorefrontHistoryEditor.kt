/*
 * Keeps the storefront history as a JSON list under one preferences key: run decodes it on the
 * logger's IO dispatcher, adds or removes the config, and rewrites the whole list only on change.
 */
package app.storefront2

import androidx.core.content.edit
import com.talsarex.base.debug.CustomStorefrontConfig
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Adds [config] to the stored storefront history when [mode] is 0,
 * otherwise removes it from there.
 */
class StorefrontHistoryEditor(
    private val store: PreferencesStore,
    private val config: CustomStorefrontConfig,
    val mode: Int,
) {
    suspend fun run() {
        val storefrontUrlHistoryList = withContext(store.logger.ioDispatcher) {
            val storefrontUrlHistoryStr =
                store.preferences.getString("custom_storefront_history", null)
            val json = Json.Default
            // Missing or blank stored text counts as an empty history.
            if (!storefrontUrlHistoryStr.isNullOrBlank()) {
                json.decodeFromString(
                    ListSerializer(CustomStorefrontConfig.serializer()),
                    storefrontUrlHistoryStr
                )
            } else emptyList()
        }.toMutableList()

        if (mode == 0) {
            // Appends at the end and skips configs already equal to one stored, so each is kept
            // once.
            if (config !in storefrontUrlHistoryList) {
                storefrontUrlHistoryList.add(config)
                save(storefrontUrlHistoryList)
            }
        } else {
            // remove drops the first equal entry and returns false if none matches, so nothing is
            // written.
            if (storefrontUrlHistoryList.remove(config)) {
                save(storefrontUrlHistoryList)
            }
        }
    }

    private fun save(storefrontUrlHistoryList: List<CustomStorefrontConfig>) {
        val json = Json.Default
        val listSerializer =
            ListSerializer<CustomStorefrontConfig>(CustomStorefrontConfig.serializer())
        val storeUrlHistoryStr = json.encodeToString(
            listSerializer,
            storefrontUrlHistoryList
        )
        // This write runs in the caller's context, not on the IO dispatcher used for the read.
        store.preferences.edit {
            putString(
                "custom_storefront_history",
                storeUrlHistoryStr
            )
        }
    }
}
