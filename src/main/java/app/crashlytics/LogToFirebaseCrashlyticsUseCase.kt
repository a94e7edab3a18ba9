package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records a non-fatal error in Crashlytics: tagged with where it happened, or as it is with [log].
 */
class LogToFirebaseCrashlyticsUseCase {
    operator fun invoke(tag: String, throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(Throwable("$tag: ${throwable.message}", throwable))
    }

    fun log(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
