/*
 * Wraps a function as a LiveData observer that forwards each value unchanged.
 */
package seldaro

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each value to [function] and compares by that function. */
class ObserverAdapter(
    val kind: Int,
    val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        // Equal to any observer adapter whose delegate function is equal; kind plays no part, and
        // hashCode follows the function too.
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
