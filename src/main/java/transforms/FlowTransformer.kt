package transforms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A merged flow operator over [upstream] for [owner]; its kinds pass each value on as it comes. */
class FlowTransformer(private val upstream: Flow<Any?>, private val kind: Int, private val owner: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(collector)
}
