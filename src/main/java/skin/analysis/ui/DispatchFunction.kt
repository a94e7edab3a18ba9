package skin.analysis.ui

import com.talsarex.base.locale.AppLocale
import app.event.action.AppAction
import app.storefront.localesForCountry
import locale.Country
import locale.AppLanguage

/** Casts the argument to the type selected by [kind] and forwards it to [delegate]. */
class DispatchFunction(
    val kind: Int,
    val delegate: (Any?) -> Any?,
) : (Any?) -> Any? {
    /**
     * Only kinds 2 and the fallback return the delegate's result. The others return Unit. A null
     * or mismatched argument throws.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> { val x = p as Int; delegate(x); Unit }
        1 -> { val x = p as Boolean; delegate(x); Unit }
        // The delegate's result must be an m2.f_2, or the cast throws. It is returned instead of
        // Unit.
        2 -> { val snapshot = delegate(p as m2.j) as m2.f_2
            // Registers the new snapshot among the open ones
            synchronized(m2.l_2.c) { m2.l_2.d = m2.l_2.d.e(snapshot.g()) }
            snapshot }
        3 -> { val x = p as AppAction; delegate(x); Unit }
        4 -> { val x = p as String; delegate(x); Unit }
        5 -> { val country = p as Country
            // The language is taken from the country's locale list through lx.l_2.h0 and must cast
            // to AppLanguage.
            delegate(AppLocale(lx.l_2.h0(localesForCountry(country)) as AppLanguage, country)); Unit }
        // Every kind not listed above, including negative values, lands in the Long branch.
        6 -> { val x = p as Boolean; delegate(x); Unit }
        else -> { val x = p as Long; delegate(x) }
    }
}
