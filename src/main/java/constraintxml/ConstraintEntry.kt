package constraintxml

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintAttribute

/**
 * The constraints of one view read from a constraint set file, by part, and its custom
 * attributes. An [isOverride] entry changes only what it names.
 */
class ConstraintEntry(val viewId: Int, val isOverride: Boolean) {
    val layout = Part()
    val motion = Part()
    val propertySet = Part()
    val transform = Part()
    val customAttributes = HashMap<String, ConstraintAttribute>()

    /** One part of the constraints: the attributes given for it, by name. */
    class Part {
        val attributes = HashMap<String, String>()
        var isGuideline = false
        var helperType = 0

        /** Keeps every attribute of [attrs] under its name; a later one replaces an earlier one. */
        fun fill(context: Context, attrs: AttributeSet) {
            for (i in 0 until attrs.attributeCount) {
                attrs.getAttributeValue(i)?.let { attributes[attrs.getAttributeName(i)] = it }
            }
        }
    }
}
