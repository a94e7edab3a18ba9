package app.search

import androidx.compose.runtime.Composable
import onboarding.StepList

/**
 * Set of delimiter strings to be searched for in a [CharSequence].
 *
 * @property [delimiters] the delimiter strings.
 */
class DelimitedSearch(
    private val delimiters: List<String>
) {

    /**
     * Searches the first instance of any of the delimiters in [sequence], starting from
     * [startIndex]. Returns the index of the match paired with the matched delimiter's length.
     */
    operator fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        var any: Pair<Int, String>? = null

        if (delimiters.size == 1) {
            val delimiter = delimiters.single()
            val indexOf = sequence.indexOf(delimiter, startIndex, ignoreCase = false)
            if (indexOf >= 0) {
                any = Pair(first = indexOf, second = delimiter)
            }
        } else {
            // The range includes sequence.length, so an empty delimiter can match at the end. A
            // negative start is clamped to 0.
            val indices = startIndex.coerceAtLeast(0)..sequence.length
            if (sequence is String) {
                for (index in indices) {
                    // At each index, list order breaks ties. With ",," before ",", searching
                    // "a,,b" gives (1, 2); reversed, it gives (1, 1).
                    val result = delimiters.firstOrNull { delimiter ->
                        delimiter.regionMatches(0, sequence, index, delimiter.length, false)
                    }
                    if (result != null) {
                        any = Pair(first = index, second = result)
                        break
                    }
                }
            } else {
                for (index in indices) {
                    val result = delimiters.firstOrNull { delimiter ->
                        (delimiter as CharSequence).regionMatches(0, sequence, index, delimiter.length, false)
                    }
                    if (result != null) {
                        any = Pair(first = index, second = result)
                        break
                    }
                }
            }
        }

        val p: Pair<Int, String>? = any
        var nonNull: Pair<Int, Int>? = null
        // Null means no match, which always happens when the delimiter list is empty.
        if (p != null) {
            nonNull = Pair(first = p.first, second = p.second.length)
        }
        return nonNull
    }

    @Composable
    fun listContent() {
        ItemList(delimiters)
    }

    @Composable
    fun content() {
        StepList(delimiters)
    }
}
