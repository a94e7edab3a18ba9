package pairs

import androidx.core.util.Pair

/** A pair of two values of any type. */
typealias ValuePair = Pair<*, *>
