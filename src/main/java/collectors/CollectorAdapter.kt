package collectors

import kotlinx.coroutines.flow.FlowCollector

/** A merged collector of [owner]'s flows; it keeps the last value collected. */
class CollectorAdapter(@JvmField val owner: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {
    @JvmField
    var last: Any? = null

    override suspend fun emit(value: Any?) {
        last = value
    }
}
