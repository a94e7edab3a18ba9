/*
 * Switches the app's locale and either its environment or its storefront from a command-line
 * query, then restarts on the main screen. parse turns the query into a LocaleConfig, or null, in
 * which case execute only logs a warning and finishes the activity. Otherwise execute saves the
 * locale through LocaleStore. It gathers the environment or storefront keys and a note for the
 * main screen in one preferences editor and commits them. Only then does it start MainActivity and
 * finish this activity.
 */
package tenant

import android.app.Activity
import android.content.Intent
import app.settings.AppPreferences
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.ui.MainActivity
import core.Logger
import kotlinx.serialization.json.Json
import locale.AppLanguage
import locale.Country
import locale.LocaleStore
import locale.config.LocaleConfig
import locale.config.LocaleWithEnvironment
import locale.config.LocaleWithStorefront

/**
 * Starts the app from a command line, `shop://app/native/cmd?tenant=<language>_<COUNTRY>` with
 * `env=<environment>` or `storefront=<web app URL>`: it switches the locale and the environment or
 * storefront, leaves a note for the main screen and starts it.
 */
class TenantRepository(
    private val appPreferences: AppPreferences,
    private val localeStore: LocaleStore,
    private val activity: Activity,
) {
    fun execute(query: String?) {
        val config = parse(query)
        if (config == null) {
            Logger.warn(TAG, "Invalid cmdline arguments. Please check documentation.")
            activity.finish()
            return
        }
        val keys = appPreferences.keys
        // One editor gathers every write of this run. None of them is stored until the commit
        // after the note, and commit writes synchronously, so MainActivity, started next, reads
        // all of them.
        val editor = appPreferences.prefs.edit()
        when (config) {
            is LocaleWithEnvironment -> {
                localeStore.saveLocale(config.locale)
                // The environment's URLs apply only without a custom storefront.
                editor.putString(keys.environment, config.env).remove(keys.customStorefront)
            }
            is LocaleWithStorefront -> {
                localeStore.saveLocale(config.locale)
                // Here only the storefront key is written: a previously stored environment value
                // is left in place.
                val storefront = CustomStorefrontConfig(config.url, "", config.locale)
                editor.putString(keys.customStorefront, Json.encodeToString(CustomStorefrontConfig.serializer(), storefront))
            }
        }
        // The main screen shows this note once.
        editor.putString(keys.startedFromCmdlineInfo, "Started from command line: $config").commit()
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    private fun parse(query: String?): LocaleConfig? {
        val params = query.orEmpty().split('&').mapNotNull {
            val (name, value) = it.split('=', limit = 2).takeIf { pair -> pair.size == 2 } ?: return@mapNotNull null
            name to android.net.Uri.decode(value)
        }.toMap()
        // The tenant must split on '_' or '-' into exactly two parts. "fr_FR" and "fr-fr" pass;
        // "fr" and "fr_FR_x" return null.
        val tenant = params["tenant"]?.split('_', '-')?.takeIf { it.size == 2 } ?: return null
        // The country part is upper-cased before comparing, so "fr-fr" matches code "FR".
        // Country.DEFAULT is never accepted.
        val country = Country.entries.firstOrNull { it != Country.DEFAULT && it.code == tenant[1].uppercase() } ?: return null
        val locale = AppLocale(AppLanguage.fromCode(tenant[0].lowercase()), country)
        // When both storefront and env are given, storefront wins. When neither is given, the
        // result is null.
        params["storefront"]?.let { return LocaleWithStorefront(locale, it) }
        params["env"]?.let { return LocaleWithEnvironment(locale, it) }
        return null
    }

    private companion object {
        const val TAG = "TenantRepository"
    }
}
