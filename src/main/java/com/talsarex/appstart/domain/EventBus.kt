package com.talsarex.appstart.domain

import io.reactivex.subjects.PublishSubject

/**
 * The subjects of a try-on load: [errorSubject] gets each error of the load
 * (`ErrorStreamFunction` kind 0), [retrySubject] the answers that decide whether a failed load is
 * retried (`ErrorStreamFunction` kind 1 pairs each error with the next one; true retries).
 * `SelectLookViewModel` and `ResourceViewModel`, of an older generation, name the error subject
 * [subject] and report its errors on the main thread. [kind] is the number the callers create it
 * with (16); they don't show what it selects.
 */
class EventBus(val kind: Int) {
    val errorSubject: PublishSubject<Any> = PublishSubject.create()
    val retrySubject: PublishSubject<Any> = PublishSubject.create()
    val subject: PublishSubject<Any>
        get() = errorSubject
}
