package com.talsarex.base.locale;

import java.util.List;

import locale.AppLocaleListCompanion;

import lx.s_2;

public final class AppLocaleList {
    public static final AppLocaleListCompanion Companion = new AppLocaleListCompanion();
    public static final List<AppLocale> locales;
    public final s_2 entries = s_2.a;

    // Holds only the default locale.
    static {
        locales = ws.b_2.F((AppLocale) AppLocale.defaultLocale.getValue());
    }

    /**
     * Both arguments are ignored; all instances share the static locales and the same entries
     * value.
     */
    public AppLocaleList(boolean enabled, LocaleParams localeParams) {
    }
}
