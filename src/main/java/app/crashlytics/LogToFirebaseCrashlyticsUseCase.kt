package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records a non-fatal error, tagged with where it happened, in Crashlytics.
 */
class LogToFirebaseCrashlyticsUseCase {
    operator fun invoke(tag: String, throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(Throwable("$tag: ${throwable.message}", throwable))
    }
}
