/*
 * Kind 0 publishes a throwable to errorSubject. Any other kind zips an error stream with
 * retrySubject, so each error waits for a retry signal before ErrorSelector handles it.
 */
package app.resource

import com.talsarex.appstart.domain.EventBus as SystemWebViewCheck
import io.reactivex.Observable

class ErrorStreamFunction(
    private val subjects: SystemWebViewCheck,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> subjects.errorSubject.onNext(value as Throwable)
        else -> {
            value as Observable<Throwable>
            value.zipWith(subjects.retrySubject, ErrorSelector())
        }
    }
}
