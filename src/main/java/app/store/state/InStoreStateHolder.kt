package app.store.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * In-store / out-of-store monitoring state holder.
 */
class InStoreStateHolder(private val ioScope: CoroutineScope) {

    // State flows for in-store monitoring
    val inStoreFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Read-only view of the same flow.
     */
    val inStoreFlagView: StateFlow<Boolean> = inStoreFlag
    val storeStatus: MutableStateFlow<InStoreAnswer> = MutableStateFlow(InStoreAnswer.NOT_IN_STORE)
    val statusFlows: List<MutableStateFlow<InStoreAnswer>> = listOf(storeStatus)

    /**
     * Monitoring starts at construction, so ioScope must already be active.
     */
    init { startMonitoring() }

    // Start monitoring in-store/out-of-store status
    private fun startMonitoring() {
        // Observe all status flows and aggregate them
        ioScope.launch {
            // StateFlows always hold a value, so combine emits at once; the initial NOT_IN_STORE
            // yields false.
            combine(statusFlows) { statuses ->
                statuses.any { it == InStoreAnswer.IN_STORE }
            }
                .collect { isInStore -> inStoreFlag.value = isInStore }
        }
    }
}
