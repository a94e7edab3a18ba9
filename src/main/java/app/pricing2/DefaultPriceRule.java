/*
 * Holds a shared default built in the static block: a DefaultPriceRule wrapping a PriceRule whose
 * first seven flags are false and whose last is true, passed to the superclass with mode 2.
 */
package app.pricing2;

import androidx.fragment.app.m_2;

import com.talsarex.seldaro.model.PriceRule;

public final class DefaultPriceRule extends m_2 {
    public static final DefaultPriceRule DEFAULT_RULE;
    static {
        PriceRule priceRule = new PriceRule(false, false, false, false, false, false, false, true);
        PriceRule priceRule2 = new PriceRule(false, false, false, false, false, false, false, true);
        PriceRule priceRule3 = new PriceRule(false, false, false, false, false, false, false, true);
        DEFAULT_RULE = new DefaultPriceRule(priceRule, 2);
    }

    public DefaultPriceRule(Object priceRule, int mode) {
        super(priceRule, mode);
    }
}
