/*
 * When connected, the throwable is emitted as a normal value; when offline, the stream fails with
 * it.
 */
package app.resource

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class ErrorSelector : BiFunction<Any?, Any?, Any?> {

    override fun apply(throwable: Any, networkConnected: Any): Any =
        if (networkConnected as Boolean) Observable.just(throwable as Throwable)
        else Observable.error(throwable as Throwable)
}
