/*
 * Immutable pair of int weights, one for even and one for odd, compared by value with a matching
 * hash and a readable string form.
 */
package analysis.weights;

import app.dispatch.ToStringHelper;

public final class DigitWeights {
    public final int even;
    public final int odd;

    public DigitWeights(int evenWeight, int oddWeight) {
        this.even = evenWeight;
        this.odd = oddWeight;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof DigitWeights) {
                return this.even == (((DigitWeights)other).even) && this.odd == (((DigitWeights)other).odd);
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is odd plus 31 times even, so even=2, odd=3 gives 3 + 62 = 65. Both fields feed
        // it, so equal objects always hash alike.
        return Integer.hashCode(this.odd) + (Integer.hashCode(this.even) * 0x1F);
    }

    @Override
    public final String toString() {
        StringBuilder v0 = new StringBuilder("DigitWeights(even=");
        v0.append(this.even);
        v0.append(", odd=");
        return ToStringHelper.closeWithInt(v0, this.odd, ')');
    }
}
