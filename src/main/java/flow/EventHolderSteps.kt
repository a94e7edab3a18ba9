package flow

/**
 * Sends [event] (a destination or another command) to whoever collects [EventHolder.stateEvents];
 * suspends until it is taken, as the holder's channel keeps no buffer.
 */
suspend fun EventHolder.emit(event: Any) {
    events.send(event)
}

/** Drops any events still waiting in the holder, so none of them is seen later. */
fun EventHolder.clear() {
    while (events.tryReceive().isSuccess) Unit
}
