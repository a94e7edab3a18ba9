package push.tracking

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the last push or in-app open, for its tracking.
 */
class PushPermissionStateProxy {
    private val _pushOpenEvent = MutableStateFlow<PushOpenEvent?>(null)
    internal val pushOpenEvent: StateFlow<PushOpenEvent?> = _pushOpenEvent.asStateFlow()

    internal fun store(event: PushOpenEvent) {
        _pushOpenEvent.value = event
    }
}
