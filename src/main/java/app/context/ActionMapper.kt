package app.context

import app.seldaro.LookRequestFunction
import app.seldaro.RenderItemMapper
import app.seldaro.RepositoryMapper
import app.dispatch.CaseDispatchFunction
import app.dispatch.SwitchLambda
import app.feedback3.LambdaFunction
import app.flow.DispatchingLambda
import app.flow.ItemFactory
import app.resource.ListenerMap
import app.resource.Resource
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import skip2.ValueCallback2

/**
 * name picks both which delegate type is expected and what the result is cast to; a delegate of
 * another type makes the cast throw ClassCastException.
 */
class ActionMapper(
    val name: Int,
    val delegate: ValueCallback2,
) : Function<Any, Any> {
    // name selects which wrapped function runs and what its result is cast to
    override fun apply(p0: Any): Any {
        return when (name) {
            0 -> (delegate as CaseDispatchFunction).invoke(p0) as String
            1 -> (delegate as SwitchLambda).invoke(p0) as String
            2 -> (delegate as RenderItemMapper).invoke(p0) as ObservableSource<*>
            3 -> (delegate as LookRequestFunction).invoke(p0) as ObservableSource<*>
            4 -> (delegate as ItemFactory).invoke(p0) as Resource<*>
            5 -> (delegate as RepositoryMapper).invoke(p0) as Resource<*>
            // Same delegate type and result cast as case 2, reached by a different code.
            6 -> (delegate as RenderItemMapper).invoke(p0) as ObservableSource<*>
            7 -> (delegate as app.flow.SwitchLambda).invoke(p0) as Resource<*>
            8 -> (delegate as RepositoryMapper).invoke(p0) as ObservableSource<*>
            9 -> (delegate as LookRequestFunction).invoke(p0) as ObservableSource<*>
            10 -> (delegate as RepositoryMapper).invoke(p0) as ObservableSource<*>
            11 -> (delegate as RepositoryMapper).invoke(p0) as ObservableSource<*>
            12 -> (delegate as DispatchingLambda).invoke(p0) as Map<*, *>
            // Case 13 runs the delegate only for its effect and returns Unit, whatever it
            // produced.
            13 -> { (delegate as app.flow.SwitchLambda).invoke(p0); Unit }
            14 -> (delegate as LambdaFunction).invoke(p0) as Resource<*>
            15 -> (delegate as ListenerMap).invoke(p0) as ObservableSource<*>
            else -> (delegate as DispatchingLambda).invoke(p0) as Map<*, *>
        }
    }
}
