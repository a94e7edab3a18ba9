package comparators

import app.sylarex.concerns.LoadedItem

/**
 * The app's comparators, one class picked by [kind] (the shape R8 gives merged comparator lambdas).
 * Kind 6 orders the analysed skin concerns by their score, lowest first; it is the only kind the
 * tree uses (`SkinReportBuilder`).
 */
class MultiComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        6 -> compareValues((a as LoadedItem).value, (b as LoadedItem).value)
        else -> throw IllegalArgumentException("No comparator of kind $kind")
    }
}
