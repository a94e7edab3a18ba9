/*
 * Adapts a UiLambda into a CompletionListener and forwards the completion's error cause, which may
 * be null, straight to the lambda.
 */
package app.ixtetor

import com.zenvoto.core.api.result.CompletionListener
import app.zenvoto.UiLambda
import kotlin.jvm.internal.FunctionAdapter

class CompletionListenerAdapter(val completionCallback: UiLambda) :
    CompletionListener, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = completionCallback

    override fun onCompleted(errorCause: Throwable?) {
        completionCallback(errorCause)
    }

    /**
     * Equality and hashing follow the wrapped lambda, so two adapters around the same lambda
     * compare equal and share one hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CompletionListener && other is FunctionAdapter) {
            return completionCallback == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = completionCallback.hashCode()
}
