package startup

import app.crashlytics.LogToFirebaseCrashlyticsUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The app component's Crashlytics logging, for code that is not injected, such as Capacitor
 * plugins.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CrashlyticsEntryPoint {
    fun logToFirebaseCrashlyticsUseCase(): LogToFirebaseCrashlyticsUseCase
}
