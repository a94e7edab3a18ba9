package pushstate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** A one-off event of the push permission screen's UI (A to D, as its state emitter names them). */
sealed interface UiEvent

object UiEventA : UiEvent

object UiEventB : UiEvent

object UiEventC : UiEvent

object UiEventD : UiEvent

/** Hands UI events to whoever collects [events]; [emit] doesn't suspend (events beyond the buffer are dropped). */
class UiEventEmitter {
    private val flow = MutableSharedFlow<UiEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<UiEvent> = flow

    fun emit(event: UiEvent) {
        flow.tryEmit(event)
    }
}
