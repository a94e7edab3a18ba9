package constraintxml

import android.content.Context
import android.util.AttributeSet

/** A constraint set read from a file: the constraint entry of each view, by view id. */
class LayoutConstraintSet {
    val constraints = HashMap<Int, ConstraintEntry>()

    companion object {
        /**
         * An entry for the view whose id [attrs] gives (-1 when it gives none), its layout filled
         * from [attrs]. [override] marks an entry that changes only what it names.
         */
        fun fromAttributes(context: Context, attrs: AttributeSet, override: Boolean): ConstraintEntry {
            val entry = ConstraintEntry(attrs.getIdAttributeResourceValue(-1), override)
            entry.layout.fill(context, attrs)
            return entry
        }
    }
}
