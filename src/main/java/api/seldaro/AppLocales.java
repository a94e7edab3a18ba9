/*
 * Holds a fixed array of fifteen AppLocale values, built for each instance from the AppLocale
 * companion accessors.
 */
package api.seldaro;

import com.talsarex.base.locale.AppLocale;

public final class AppLocales {

    /**
     * The array reference is final but its slots are not, so callers can overwrite entries; the
     * default locale sits at index 9, right after EN at index 8.
     */
    public final AppLocale[] locales;

    public AppLocales() {
        // Order follows this literal, the order of AppLocale.allLocales.
        this.locales = new AppLocale[]{AppLocale.Companion.getDE(), AppLocale.Companion.getAR(),
                AppLocale.Companion.getBS(), AppLocale.Companion.getBG(),
                AppLocale.Companion.getHR(), AppLocale.Companion.getCS(),
                AppLocale.Companion.getDA(), AppLocale.Companion.getNL(),
                AppLocale.Companion.getEN(), AppLocale.Companion.getDefault(),
                AppLocale.Companion.getET(), AppLocale.Companion.getFI(),
                AppLocale.Companion.getFR(), AppLocale.Companion.getHE(),
                AppLocale.Companion.getEL()};
    }
}
