package app.skincare

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The skin scan's controller: its [events], each handled by [onEvent] in the scan's scope. */
interface SkinCareController {
    val events: Flow<Any?>

    fun onEvent(event: Any?, scope: CoroutineScope)
}

/** Hands each event of [controller] back to it in [scope]. */
class SkinCareCollector(
    val controller: SkinCareController,
    val scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) = controller.onEvent(event, scope)
}
