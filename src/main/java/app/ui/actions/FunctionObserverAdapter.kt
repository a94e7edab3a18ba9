package app.ui.actions

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every value to [function]; equal to any adapter wrapping the same function.
 */
class FunctionObserverAdapter(val mode: Int, val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality uses only the wrapped function, so a new adapter around the same function matches
     * an existing one; hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && (function == other.getFunctionDelegate())
    }

    override fun hashCode(): Int = function.hashCode()
}
