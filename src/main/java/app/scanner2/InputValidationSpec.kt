/*
 * Holds three functions for art-number input, compared one by one in equals. hashCode and toString
 * also include the fixed minimum length 8 and the product_scanner_unknown_art_num string id, which
 * are the same for every instance.
 */
package app.scanner2

import com.pictime.nocibe.R
import util.Hashing

class InputValidationSpec(
    val allowInput: Function1<*, *>,
    val validate: Function1<*, *>,
    val transform: Function1<*, *>,
) {
    override operator fun equals(other: Any?): Boolean {
        val errorDescription: Int? = R.string.product_scanner_unknown_art_num
        if (this === other) {
            return true
        }
        if (other !is InputValidationSpec) {
            return false
        }
        return allowInput == other.allowInput && validate == other.validate && transform == other.transform && errorDescription == errorDescription
    }

    override fun hashCode(): Int {
        // The hash chains allowInput, validate and transform with the multiplier 31, in that
        // order. Reordering the steps changes every hash, but equal instances still hash alike.
        val allowInputHash = allowInput.hashCode() * 31
        val validateHash = (validate.hashCode() + allowInputHash) * 31
        // Folds in the minimum input length of 8
        val combined = Hashing.combine((transform.hashCode() + validateHash) * 31, 31, 8)
        return R.string.product_scanner_unknown_art_num.hashCode() + combined
    }

    override fun toString(): String {
        // The resource id is printed as its integer value, not as the resolved string.
        return "InputValidationSpec(allowInput=" + allowInput + ", validate=" + validate + ", transform=" + transform +
            ", minInputLength=8, errorDescription=" + R.string.product_scanner_unknown_art_num.toString() + ")"
    }
}
