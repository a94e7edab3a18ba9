package flow.coroutines

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of ChainedFlow kind 0: each base URL that comes in is turned into the service of
 * [type] for that URL (ServiceProvider's factory) and handed downstream. MappingContinuation
 * re-enters [emit].
 */
class TypedCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int,
    private val provider: ServiceProvider,
    private val type: Class<Any>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> downstream.emit(provider.services.getService(value as String, type))
            else -> throw IllegalArgumentException("no collector for mode $mode")
        }
    }
}
