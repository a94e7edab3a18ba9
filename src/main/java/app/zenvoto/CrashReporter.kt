/*
 * Holds a Crashlytics logging use case and declares no behaviour itself.
 */
package app.zenvoto

import app.crashlytics.LogToFirebaseCrashlyticsUseCase as Logger2

class CrashReporter (private val logToFirebaseCrashlyticsUseCase: Logger2) {
    companion object
}
