package api.seldaro;

import com.talsarex.base.locale.AppLocale;

/**
 * Supported locales in a fixed order, built once per instance.
 */
public final class AppLocales {

    public final AppLocale[] locales;

    public AppLocales() {
        // Order follows this literal, not the field names. One entry comes from Companion.a()
        // instead of getValue().
        this.locales = new AppLocale[]{(AppLocale) AppLocale.d.getValue(), (AppLocale) AppLocale.e.getValue(),
                (AppLocale) AppLocale.f.getValue(), (AppLocale) AppLocale.g.getValue(),
                (AppLocale) AppLocale.h.getValue(), (AppLocale) AppLocale.i.getValue(),
                (AppLocale) AppLocale.j.getValue(), (AppLocale) AppLocale.k.getValue(),
                (AppLocale) AppLocale.l.getValue(), AppLocale.Companion.a(),
                (AppLocale) AppLocale.n.getValue(), (AppLocale) AppLocale.p.getValue(),
                (AppLocale) AppLocale.o.getValue(), (AppLocale) AppLocale.r.getValue(),
                (AppLocale) AppLocale.q.getValue()};
    }
}
