/*
 * Wraps one SharedPreferences store with typed getters and setters for app settings, taking every
 * key name from a PreferenceKeys built from the given context's resources. Locales and the list of
 * seen locales are stored as JSON text via kotlinx.serialization and decoded again on each read.
 * Reading locale when no usable value is stored saves the default locale, may set a flag in
 * localeStore's preferences, and records whether this looks like a fresh install, so later reads
 * just return the stored value. The locale and custom storefront writes use commit and so finish
 * before the call returns, while the other writers use apply.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.DisplayMetrics
import app.context.ContextHolder
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.LocalePreferences
import java.util.Locale
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class AppPreferences(
    val prefs: SharedPreferences,
    context: Context,
    val contextHolder: ContextHolder,
    val localeStore: LocalePreferences
) {
    /**
     * Resolved once per instance from the context's resources; every key read or written below
     * comes from this object.
     */
    val keys = PreferenceKeys(context.resources)

    /** The same preferences, under the name the plugins use. */
    val sharedPreferences: SharedPreferences
        get() = prefs

    init {
        // the result of this lookup is not used
        prefs.contains(keys.pushEnabled)
    }

    val environment: String
        get() {
            // Only a missing key, read as null, falls back to the fixed literal; any stored string
            // is returned as it is.
            val env = prefs.getString(keys.environment, null) ?: "P1"
            return env
        }

    fun setLocale(value: AppLocale) {
        with(prefs.edit()) {
            putString(keys.locale, Json.encodeToString(AppLocale.serializer(), value))
            // commit writes synchronously and its boolean result is ignored; the locale getter
            // relies on this call to save the default.
            commit()
        }
    }

    fun saveBackupLocale(locale: AppLocale) {
        with(prefs.edit()) {
            // Encoded with the nullable serializer although the parameter is non-null, so the
            // stored text is never JSON null; apply writes asynchronously.
            putString(keys.backupLocale, Json.encodeToString(AppLocale.serializer().nullable, locale))
            apply()
        }
    }

    fun saveCustomStorefront(countryCode: String) {
        with(prefs.edit()) {
            // Stored as the raw string, not JSON-encoded like the locale values.
            putString(keys.customStorefront, countryCode)
            commit()
        }
    }

    val localesSeenByUser: List<AppLocale>
        get() {
            val encoded = prefs.getString(keys.localesSeenByUser, null)

            // A missing key and a stored JSON null both give an empty list; malformed text makes
            // decodeFromString throw out of this getter.
            return if (encoded != null) {
                Json.decodeFromString(ListSerializer(AppLocale.serializer()).nullable, encoded)
                    ?: emptyList()
            } else {
                emptyList()
            }
        }

    fun setLocalesSeenByUser(locales: List<AppLocale>) {
        with(prefs.edit()) {
            putString(
                keys.localesSeenByUser,
                Json.encodeToString(ListSerializer(AppLocale.serializer()), locales)
            )
            apply()
        }
    }

    fun saveDisplayMetrics(displayMetrics: DisplayMetrics) {
        with(prefs.edit()) {
            // Both densities are stored as floats in one edit under the literal keys.
            putFloat(keys.logDisplayMetricsDensity, displayMetrics.density)
            putFloat(keys.logDisplayMetricsScaledDensity, displayMetrics.scaledDensity)
            apply()
        }
    }

    /**
     * Gets the stored locale. If none is stored yet, the default locale is stored and returned.
     */
    val locale: AppLocale
        get() {
            // Returns early only when the stored text decodes to a non-null locale; a missing key
            // or a stored JSON null falls through to saving the default.
            prefs.getString(keys.locale, null)?.let {
                Json.decodeFromString(AppLocale.serializer().nullable, it)?.also { appLocale ->
                    return appLocale
                }
            }

            // devices set to Belgium get the forced update screen flag
            if (Locale.getDefault().country.uppercase(Locale.ROOT) == "BE") {
                // The country is upper-cased with Locale.ROOT so the match does not depend on the
                // device's casing rules, and an empty country never matches; the flag is written
                // under a literal name straight into localeStore's preferences, not through keys.
                with(localeStore.preferences.edit()) {
                    putBoolean("should_show_belgium_forced_update_screen", true)
                    commit()
                }
            }

            // no locale stored yet: store the default one
            val locale = AppLocale.default
            // Saving synchronously makes the next read take the early return above instead of
            // repeating the Belgium and install checks.
            setLocale(locale)

            // on a fresh install the stored default counts as auto-detected
            val appContext = contextHolder.context
            val isLocaleAutoDetected = try {
                val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                // Equal times mean the app has not been updated since it was installed, e.g. both
                // are 1000 on a fresh install; after an update lastUpdateTime is later, so this
                // gives false.
                packageInfo.firstInstallTime == packageInfo.lastUpdateTime
            } catch (e: PackageManager.NameNotFoundException) {
                // If the lookup of the app's own package fails, the locale counts as not
                // auto-detected.
                false
            }
            if (isLocaleAutoDetected) {
                with(prefs.edit()) {
                    // The flag is only set to true here and never cleared.
                    putBoolean(keys.localeWasAutoDetected, true)
                    apply()
                }
            }

            return locale
        }

}
