/*
 * Holds the saved locals and resume label of a suspended awaitLifecycleState call, so that call
 * can continue from where it stopped once k delivers a result.
 */
package app.image

import androidx.lifecycle.Lifecycle
import app.activity.awaitLifecycleState
import kotlin.jvm.internal.e0_2

// Continuation state of awaitLifecycleState.
class CoroutineState(completion: kotlin.coroutines.Continuation<Any?>?) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField
    var lifecycleOwner: Lifecycle? = null

    @JvmField
    var dispatcher: e0_2? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun k(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this state as a resumption, so awaitLifecycleState,
        // re-entered with null and this object, can tell it apart from a fresh call.
        this.label = this.label or Int.MIN_VALUE
        return awaitLifecycleState(null, this)
    }
}
