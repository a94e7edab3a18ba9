/*
 * Maps each item of a response stream through an ActionMapper built around a LambdaFunction;
 * errors and completion pass through unchanged.
 */
package app.resource

import app.context.ActionMapper
import app.feedback3.LambdaFunction
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ResponseTransformer : ObservableTransformer<Any, Any> {

    override fun apply(responseObservable: Observable<Any>): ObservableSource<Any> {
        val errorMapper = LambdaFunction(16)
        return responseObservable.map(ActionMapper(14, errorMapper))
    }
}
