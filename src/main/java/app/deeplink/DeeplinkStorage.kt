/*
 * Persists the most recent deeplink as JSON in app preferences, after dropping native and
 * go-foreground links and retyping deferred and shortcut links; loadDeeplink reads it back.
 */
package app.deeplink

import androidx.core.content.edit
import app.settings.AppPreferences
import com.talsarex.base.deeplinking.Deeplink
import deeplink.DeeplinkType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class DeeplinkStorage(val appPreferences: AppPreferences) {
    /**
     * When set before saveDeeplink, the next saved link is typed deferred; a completed save resets
     * it to false.
     */
    var isDeferredChecked: Boolean = false

    fun saveDeeplink(deeplink: Deeplink) {
        // These links return early, so nothing is saved and the deferred flag keeps its value.
        if (deeplink.url.startsWith("exampleshop://app/native") || deeplink.url.startsWith("exampleshopapp://go-foreground") || deeplink.url.split("/").last().equals("go-foreground", ignoreCase = true)) {
            return
        }
        val deferredDeeplink = when {
            isDeferredChecked -> deeplink.copy(type = DeeplinkType.DEFERRED_LINK)
            // An Adjust reftag in the URL, or a referrer from either link host that also carries
            // deeplink=, marks the link deferred.
            deeplink.url.contains("adjust_reftag")
                    || (
                    (deeplink.referrer?.contains("app.adjust") == true || deeplink.referrer?.contains("go.shop-link.example") == true)
                            && deeplink.referrer?.contains("deeplink=") == true) ->
                deeplink.copy(type = DeeplinkType.DEFERRED_LINK)
            else -> deeplink
        }

        val shortcutDeferredDeeplink = when {
            deferredDeeplink.url.contains("dlsrc=shortcut") -> deferredDeeplink.copy(
                url = deferredDeeplink.url.replace("?dlsrc=shortcut", ""),
                type = DeeplinkType.SHORTCUT_LINK
            )
            else -> deferredDeeplink
        }
        // commit = true writes synchronously before the flag is reset.
        appPreferences.prefs.edit(commit = true) {
            putString(
                appPreferences.keys.deeplink,
                Json.encodeToString(Deeplink.serializer().nullable, shortcutDeferredDeeplink),
            )
        }
        isDeferredChecked = false
    }

    fun loadDeeplink(): Deeplink? {
        return appPreferences.prefs.getString(appPreferences.keys.deeplink, null)?.let {
            try {
                Json.decodeFromString(Deeplink.serializer().nullable, it)
            } catch (exception: Exception) {
                // Unreadable stored JSON yields null, as does a missing key.
                null
            }
        }
    }
}
