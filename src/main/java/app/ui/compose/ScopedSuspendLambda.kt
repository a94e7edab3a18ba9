/*
 * Runs one of three coroutine bodies that each collect flow.a into a StateCollector built from
 * state; they differ only in the index 0, 1 or 2 passed to the collector. invoke builds a fresh
 * copy through create and starts it with a Unit result. invokeSuspend is a two-state machine
 * driven by label: the first step starts the collection, and a later resume finishes with Unit.
 */
package app.ui.compose

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * flow and state are shared by every copy that create makes, and caseIndex is carried over
 * unchanged, so a copy always runs the same body as its source.
 */
internal class ScopedSuspendLambda(
        private val flow: d1.k,
        private val state: m2.p_2,
        continuation: Continuation<Any?>?,
        private val caseIndex: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * 0 means not started and 1 means waiting for the collection to resume this continuation; any
     * other value reaches the error branch.
     */
    private var label = 0
    /**
     * value is ignored and only completion differs between the source and the copy, so each invoke
     * gets its own continuation and its own label.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> {
                val scopedSuspendLambda = ScopedSuspendLambda(flow, state, completion as Continuation<Any?>, 0)
                scopedSuspendLambda
            }
            1 -> {
                val scopedSuspendLambda2 = ScopedSuspendLambda(flow, state, completion as Continuation<Any?>, 1)
                scopedSuspendLambda2
            }
            else -> {
                val scopedSuspendLambda3 = ScopedSuspendLambda(flow, state, completion as Continuation<Any?>, 2)
                scopedSuspendLambda3
            }
        }
    }
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            // The copy is started instead of this instance, which leaves this object's label at 0
            // for later invocations.
            0 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>) as ScopedSuspendLambda).invokeSuspend(Result.success(Unit))
            1 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>) as ScopedSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>) as ScopedSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    // collecting never completes normally, so the first step always stays suspended
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                var outcome: Any? = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        // A failure passed in is rethrown before any work starts.
                        result.getOrThrow()
                        val interactions = flow.a
                        val collector = StateCollector(state, 0)
                        // label is set to 1 before the call, so when ly.s0.k later resumes this
                        // continuation, the next invokeSuspend enters the finishing branch.
                        this.label = 1
                        ly.s0.k(interactions, collector, this)
                    }
                    1 -> {
                        // A resumed failure is rethrown here; a success completes the body with
                        // Unit.
                        result.getOrThrow()
                        outcome = Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            1 -> {
                var outcome: Any? = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val interactions = flow.a
                        val collector = StateCollector(state, 1)
                        this.label = 1
                        ly.s0.k(interactions, collector, this)
                    }
                    1 -> {
                        result.getOrThrow()
                        outcome = Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            else -> {
                var outcome: Any? = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val interactions = flow.a
                        val collector = StateCollector(state, 2)
                        this.label = 1
                        ly.s0.k(interactions, collector, this)
                    }
                    1 -> {
                        result.getOrThrow()
                        outcome = Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
        }
    }
}
