/*
 * One Flow class whose collect behavior is chosen by state, with source and target cast to
 * whatever that branch needs. States 0 to 2 wrap the downstream collector and collect source.
 * State 3 runs a start block and then collects target. Any other value collects source as a
 * SwitchingFlow through an emitter and treats that emitter's own abort as normal completion. If
 * the arguments do not match the state, collect fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package flow.coroutines

import androidx.compose.runtime.y1
import app.ui.compose.Scheduler2
import app.ui.compose.FlowEmitter
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector

class SwitchingFlow(
    @JvmField
    public val source: Any,
    @JvmField
    public val state: Int,
    @JvmField
    public val target: Any
) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        when {
            // source must be a CombinedFlow and target a ServiceProvider.
            this.state == 0 -> {
                (source as CombinedFlow).collect(
                    CollectorAdapter(collector, target as ServiceProvider, 2)
                )
            }

            this.state == 1 -> {
                (source as Flow<Any?>).collect(
                    Scheduler2(collector, target, 6)
                )
            }

            // Differs from state 1 only in the number passed to Scheduler2: 7 instead of 6.
            this.state == 2 -> {
                (source as Flow<Any?>).collect(
                    Scheduler2(collector, target, 7)
                )
            }

            this.state == 3 -> {
                // Runs the start action on a safe collector, then collects the upstream flow.
                val safeCollector = SafeCollector(collector, currentCoroutineContext())
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Runs in finally so it is released even if the block throws. If the block
                    // throws, target is never collected.
                    safeCollector.releaseIntercepted()
                }
                (target as Flow<Any?>).collect(collector)
            }

            else -> {
                // A new emitter is made for each collection, so the identity check below matches
                // only aborts raised during this call.
                val emitter = FlowEmitter(target as y1, 7, collector)

                try {
                    (source as SwitchingFlow).collect(emitter)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by this emitter ends the collection quietly.
                    if (e.owner !== emitter) {
                        // An abort owned by some other collector keeps propagating so that
                        // collector can end its own collection.
                        throw e
                    }

                    // If the coroutine was cancelled in the meantime, this throws
                    // CancellationException, so swallowing the abort does not hide a cancellation.
                    currentCoroutineContext().ensureActive()
                }
            }
        }
    }
}
