package app.context

import app.resource.Resource
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * RxJava's Function over a Kotlin one-argument function (R8 merged the adapters): name picks what
 * the delegate's result is cast to; a result of another type makes the cast throw
 * ClassCastException.
 */
class ActionMapper(
    val name: Int,
    val delegate: (Any?) -> Any?,
) : Function<Any, Any> {
    // name selects what the wrapped function's result is cast to
    override fun apply(p0: Any): Any {
        return when (name) {
            0 -> delegate(p0) as String
            1 -> delegate(p0) as String
            2 -> delegate(p0) as ObservableSource<*>
            3 -> delegate(p0) as ObservableSource<*>
            4 -> delegate(p0) as Resource<*>
            5 -> delegate(p0) as Resource<*>
            // Same delegate type and result cast as case 2, reached by a different code.
            6 -> delegate(p0) as ObservableSource<*>
            7 -> delegate(p0) as Resource<*>
            8 -> delegate(p0) as ObservableSource<*>
            9 -> delegate(p0) as ObservableSource<*>
            10 -> delegate(p0) as ObservableSource<*>
            11 -> delegate(p0) as ObservableSource<*>
            12 -> delegate(p0) as Map<*, *>
            // Case 13 runs the delegate only for its effect and returns Unit, whatever it
            // produced.
            13 -> { delegate(p0); Unit }
            14 -> delegate(p0) as Resource<*>
            15 -> delegate(p0) as ObservableSource<*>
            else -> delegate(p0) as Map<*, *>
        }
    }
}
