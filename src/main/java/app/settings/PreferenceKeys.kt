/*
 * Resolves preference key names once, when it is constructed, mostly from string resources of the
 * Resources passed in, with the rest fixed as literals in code. AppPreferences builds one per
 * instance and reads every key through it, and CdcuidChecker reads cdcuid through that same
 * instance. Resource-backed names depend on the resources supplied, while the literal ones are
 * fixed in code.
 */
package app.settings

import android.content.res.Resources
import com.pictime.nocibe.R

/**
 * Contains shared preferences keys
 */
class PreferenceKeys(resources: Resources) {
    /**
     * AppPreferences.environment reads this key and falls back to a fixed default when it is
     * missing.
     */
    val environment = resources.getString(R.string.pref_environment)
    /**
     * saveBackupLocale writes this key; it differs from the literal backupLocaleKey further down
     * unless the resource text happens to equal that literal.
     */
    val backupLocale = resources.getString(R.string.pref_backup_locale)
    val customStorefront = resources.getString(R.string.pref_custom_storefront)
    val deeplink = resources.getString(R.string.pref_deeplink)
    val adjustEnabled = resources.getString(R.string.pref_adjust_enabled)
    val zenvotoPushConsent = resources.getString(R.string.pref_zenvoto_push_consent_granted)
    val consentShownFromSettings = resources.getString(R.string.pref_consent_shown_from_settings)
    /**
     * CdcuidChecker.hasCdcuid is true only when this key holds a non-blank value.
     */
    val cdcuid = resources.getString(R.string.pref_cdcuid)
    val pushReceivedTimestamp = resources.getString(R.string.pref_push_received_timestamp)
    /**
     * A literal, so its name does not depend on resources; the locale getter sets it to true on a
     * fresh install.
     */
    val localeWasAutoDetected = "locale_was_auto_detected"
    /**
     * Holds the JSON-encoded locale that setLocale writes and the locale getter decodes.
     */
    val locale = resources.getString(R.string.pref_locale)
    /**
     * Holds a JSON array of locales; a missing value or JSON null reads back as an empty list.
     */
    val localesSeenByUser = resources.getString(R.string.pref_locales_seen_by_user)
    val searchShortcutTooltip = resources.getString(R.string.pref_search_shortcut_tooltip)
    val audioPlaybackActiveSylaRex =
        resources.getString(R.string.pref_audio_playback_active_skin_analysis)
    val startedFromCmdlineInfo = resources.getString(R.string.pref_started_from_cmdline_info)
    /**
     * Looked up once in AppPreferences' init block.
     */
    val pushEnabled = resources.getString(R.string.pref_push_enabled)
    val shouldShowBelgiumForcedUpdateScreen = resources.getString(R.string.pref_should_show_belgium_forced_update_screen)
    val shouldEnableSwipeDeleteInboxScreen = resources.getString(R.string.pref_should_enable_swipe_delete_inbox_screen)
    /**
     * saveDisplayMetrics writes this key and the next one together, as floats.
     */
    val logDisplayMetricsDensity = "log_display_metrics_density"
    val logDisplayMetricsScaledDensity = "log_display_metrics_scaled_density"
    val isFirstAppStartCheckedKey = "is_first_app_start_checked"
    val appOnboardingEnabled = resources.getString(R.string.pref_app_onboarding_enabled)
    val wasAppOpenedBefore = resources.getString(R.string.pref_was_app_opened_before)
    val languageEnglishDevOnly = resources.getString(R.string.pref_language_english_dev_only)
    val appVersionNameOverride = resources.getString(R.string.pref_app_version_name_override)

    // Settings
    val backupLocaleKey = "backup_locale_in_use"
    /**
     * AppPreferences uses none of these literal keys or the ones below.
     */
    val forceConsentPopup = "force_consent_popup"
    val showMarketingConsentToggles = "show_marketing_consent_toggles"

    // Skin: the skin analysis consent, false until given.
    val consentKey = "skin_analysis_consent"

    // New-language hint: set to hide it.
    val hideNewLocaleHint = "hide_new_locale_hint"
}
