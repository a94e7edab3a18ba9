/*
 * Applies one of two Rx pipelines to a stream, picked by mode. The resource must have the type
 * that mode expects, or the cast throws. Mode 0 maps each item with a CacheEntry. Other modes run
 * a side effect on errors and resubscribe through retryWhen.
 */
package app.seldaro

import app.cache.CacheEntry
import app.context.ActionMapper
import app.flow.SwitchLambda
import app.resource.ErrorStreamFunction
import seldaro.ResultConsumer
import com.talsarex.appstart.domain.SystemWebViewCheck
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

internal class ResourceTransformer(
    val resource: Any,
    val mode: Int
) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (mode) {
            0 -> {
                val cache = resource as CacheEntry
                upstream.map(ActionMapper(7, SwitchLambda(cache, 6)))
            }
            else -> {
                val check = resource as SystemWebViewCheck
                upstream
                    .doOnError(ResultConsumer(4, ErrorStreamFunction(check, 0)))
                    .retryWhen(ActionMapper(15, ErrorStreamFunction(check, 1)))
            }
        }
    }
}
