/*
 * Implements a flow whose collect method `a` picks one of eight ways to deliver `source` to the
 * collector, chosen by the integer `variant` fixed at construction. Each branch casts `source` to
 * the type its variant expects. A variant paired with a source of another type therefore fails
 * with ClassCastException only when collection starts, not at construction. The one-argument
 * constructor fixes variant 4, where `source` is a suspend block run against a wrapped collector.
 */
package app.coroutine2

import androidx.compose.material3.internal.o_2
import app.dispatch.ListenerCollector
import app.environment.DispatchFlow
import app.ui.compose.OutOfFrameAction
import flow.coroutines.ChildCollector
import jy.r1_2
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.c0_2
import kotlinx.coroutines.flow.internal.AbortFlowException
import ly.h_2
import ly.i_2
import ly.l_2
import my.r_2
import scheduler.Scheduler2
import source.SourceFactory
import kotlin.Function2

class SwitchFlow(source: Any?, variant: Int) : h_2<Any?> {
    @JvmField
    val variant: Int = variant

    @JvmField
    val source: Any? = source

    constructor(block: Function2<*, *, *>) : this(block, 4)

    override suspend fun a(collector: i_2<Any?>) {
        when (variant) {
            0 -> (source as DispatchFlow).branch(Scheduler2(collector, 3))
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val flows = source as Array<h_2<*>>
                my.b_2.a(collector, OutOfFrameAction(flows, 14), o_2(3, null, 1), flows)
            }
            2 -> collector.c(source)
            3 -> {
                // Token that marks aborts raised by this collection
                val owner = Any()
                try {
                    (source as SwitchFlow).a(ChildCollector(c0_2(), collector, owner))
                } catch (e: AbortFlowException) {
                    // Only aborts carrying this call's own owner token are swallowed. An abort
                    // raised for another nested collection keeps propagating so that its own owner
                    // can end it.
                    if (e.a != owner) {
                        throw e
                    }
                }
            }
            4 -> {
                // The wrapper takes the caller's coroutine context, and the finally block calls n
                // on it whether the block completes or throws.
                val safeCollector = r_2(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (source as suspend (r_2) -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.n()
                }
            }
            // Runs without interception: if the started coroutine did not suspend, the call
            // returns at once; otherwise COROUTINE_SUSPENDED tells the caller to wait for the
            // continuation.
            5 -> suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val detachable = source as l_2
                val listenerCollector = ListenerCollector(detachable, collector, null, 28)
                val coroutine = r1_2(continuation.context, continuation, 1)
                val result = SourceFactory.startOrReturn(coroutine, true, coroutine, listenerCollector)
                // Any non-suspended result is collapsed to Unit.
                if (result != COROUTINE_SUSPENDED) Unit else result
            }
            // Variants 0 and 6 and the else branch differ only in the type `source` is cast to and
            // the integer passed with the collector to Scheduler2.
            6 -> (source as SwitchFlow).a(Scheduler2(collector, 15))
            else -> (source as ly.r_2).a(Scheduler2(collector, 16))
        }
    }
}
