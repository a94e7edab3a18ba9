package com.talsarex.base.locale;

import java.util.List;

import locale.AppLocaleListCompanion;


public final class AppLocaleList {
    public static final AppLocaleListCompanion Companion = new AppLocaleListCompanion();
    public static final List<AppLocale> locales;
    /**
     * The locales the scan's spoken instructions are offered in: they come as one set
     * (assets/audio_instructions), so the app's own locales.
     */
    public static final List<AppLocale> voiceLocales;
    public final List<AppLocale> entries = kotlin.collections.CollectionsKt.emptyList();

    // Holds only the default locale.
    static {
        locales = kotlin.collections.CollectionsKt.listOf(AppLocale.Companion.getDefault());
        voiceLocales = locales;
    }

    /**
     * Both arguments are ignored; all instances share the static locales and the same entries
     * value.
     */
    public AppLocaleList(boolean enabled, LocaleParams localeParams) {
    }
}
