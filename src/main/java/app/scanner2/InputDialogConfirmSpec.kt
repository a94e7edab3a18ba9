/*
 * Holds the mapper and onClick functions for the dialog's send action. Equality depends on those
 * two alone.
 */
package app.scanner2

import com.pictime.nocibe.R

class InputDialogConfirmSpec(
    val mapper: Function1<*, *>,
    val onClick: Function1<*, *>,
) {
    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InputDialogConfirmSpec) {
            return false
        }
        return mapper == other.mapper && onClick == other.onClick
    }

    override fun hashCode(): Int {
        // The product_scanner_action_send id is the same for every instance, so it shifts all
        // hashes alike and keeps hashCode consistent with equals.
        val textResHash = R.string.product_scanner_action_send.hashCode() * 31
        val mapperHash = (mapper.hashCode() + textResHash) * 31
        return onClick.hashCode() + mapperHash
    }

    override fun toString(): String {
        // textRes is printed as a fixed literal and is not read from any field.
        return "InputDialogConfirmSpec(textRes=2131952314, mapper=" + mapper + ", onClick=" + onClick + ")"
    }
}
