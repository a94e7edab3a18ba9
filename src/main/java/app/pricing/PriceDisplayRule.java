/*
 * Immutable value object holding eight price display settings: seven boolean switches and a color
 * stored as a long. equals, hashCode and toString each cover all eight fields. A new field
 * therefore has to be added to all three, so that equal rules still hash alike and print
 * completely.
 */
package app.pricing;

import app.dispatch.ToStringHelper;
import hash.HashUtils;

public final class PriceDisplayRule {
    public final boolean shouldDisplayBasePrice;
    public final boolean shouldShowDiscountPercent;
    public final boolean shouldShowLowestPrice;
    public final boolean shouldShowOldPrice;
    public final boolean shouldShowOldPricePrefix;
    public final boolean shouldShowSalesPricePrefix;
    public final boolean shouldStrikeThroughOldPrice;
    /**
     * The color is compared by value in equals and enters hashCode through HashUtils.combine,
     * since it is a long rather than a boolean.
     */
    public final long priceColor;

    /**
     * The parameter order differs from the field order: priceColor comes fourth, between
     * shouldStrikeThroughOldPrice and shouldShowOldPrice. The seven booleans are positional, so a
     * swapped pair still compiles and silently changes behaviour.
     */
    public PriceDisplayRule(boolean shouldShowOldPricePrefix, boolean shouldShowSalesPricePrefix, boolean shouldStrikeThroughOldPrice, long priceColor, boolean shouldShowOldPrice, boolean shouldShowDiscountPercent, boolean shouldShowLowestPrice, boolean shouldDisplayBasePrice) {
        this.shouldShowOldPricePrefix = shouldShowOldPricePrefix;
        this.shouldShowSalesPricePrefix = shouldShowSalesPricePrefix;
        this.shouldStrikeThroughOldPrice = shouldStrikeThroughOldPrice;
        this.priceColor = priceColor;
        this.shouldShowOldPrice = shouldShowOldPrice;
        this.shouldShowDiscountPercent = shouldShowDiscountPercent;
        this.shouldShowLowestPrice = shouldShowLowestPrice;
        this.shouldDisplayBasePrice = shouldDisplayBasePrice;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceDisplayRule)) {
            return false;
        }
        PriceDisplayRule priceDisplayRule = (PriceDisplayRule) obj;
        // Every field is compared by value, so two rules built from identical arguments are equal
        // even though they are distinct objects.
        return this.shouldShowOldPricePrefix == priceDisplayRule.shouldShowOldPricePrefix && this.shouldShowSalesPricePrefix == priceDisplayRule.shouldShowSalesPricePrefix && this.shouldStrikeThroughOldPrice == priceDisplayRule.shouldStrikeThroughOldPrice && this.priceColor == priceDisplayRule.priceColor && this.shouldShowOldPrice == priceDisplayRule.shouldShowOldPrice && this.shouldShowDiscountPercent == priceDisplayRule.shouldShowDiscountPercent && this.shouldShowLowestPrice == priceDisplayRule.shouldShowLowestPrice && this.shouldDisplayBasePrice == priceDisplayRule.shouldDisplayBasePrice;
    }

    @Override
    public final int hashCode() {
        // The chain starts from the hash of shouldShowOldPricePrefix, multiplied by 31 before the
        // next field is folded in. Each later HashUtils call is also passed 31.
        int hashCode = Boolean.hashCode(this.shouldShowOldPricePrefix);
        // shouldDisplayBasePrice is added last, outside the HashUtils chain. The other fields are
        // folded in the same order that equals compares them.
        return Boolean.hashCode(this.shouldDisplayBasePrice) + HashUtils.combineBoolean(HashUtils.combineBoolean(HashUtils.combineBoolean(HashUtils.combine(this.priceColor, HashUtils.combineBoolean(HashUtils.combineBoolean(hashCode * 31, 31, this.shouldShowSalesPricePrefix), 31, this.shouldStrikeThroughOldPrice), 31), 31, this.shouldShowOldPrice), 31, this.shouldShowDiscountPercent), 31, this.shouldShowLowestPrice);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PriceDisplayRule(shouldShowOldPricePrefix=");
        sb.append(this.shouldShowOldPricePrefix);
        sb.append(", shouldShowSalesPricePrefix=");
        sb.append(this.shouldShowSalesPricePrefix);
        sb.append(", shouldStrikeThroughOldPrice=");
        sb.append(this.shouldStrikeThroughOldPrice);
        sb.append(", priceColor=");
        // priceColor and the next label are handed to ToStringHelper.finish together instead of
        // being appended here. For that reason the shouldShowOldPrice label is not appended again
        // below.
        ToStringHelper.finish(this.priceColor, ", shouldShowOldPrice=", sb);
        sb.append(this.shouldShowOldPrice);
        sb.append(", shouldShowDiscountPercent=");
        sb.append(this.shouldShowDiscountPercent);
        sb.append(", shouldShowLowestPrice=");
        sb.append(this.shouldShowLowestPrice);
        sb.append(", shouldDisplayBasePrice=");
        // The last value and the closing parenthesis go through closeWithBoolean, and its String
        // result is what this method returns.
        return ToStringHelper.closeWithBoolean(sb, this.shouldDisplayBasePrice, ')');
    }
}
