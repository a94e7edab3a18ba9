package collections

import androidx.collection.SimpleArrayMap

/** An untyped array map: recycler records by view holder. */
class SimpleMap(capacity: Int) : SimpleArrayMap<Any?, Any?>(capacity)
