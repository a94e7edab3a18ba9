package app.flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** A flow whose values [producer] sends while it is collected (a callback flow). */
class TaskFlow(producer: suspend ProducerScope<Any?>.() -> Unit) : Flow<Any?> by callbackFlow(producer)
