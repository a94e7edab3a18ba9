package com.talsarex.appstart.domain

import io.reactivex.subjects.PublishSubject

/**
 * The subject a try-on view model's errors are published to ([subject]; `SelectLookViewModel`
 * reports each on the main thread, `ResourceViewModel` subscribes to it). [kind] is the number its
 * first-commit callers create it with (16); they don't show what it selects.
 */
class EventBus(val kind: Int) {
    val subject: PublishSubject<Any> = PublishSubject.create()
}
