package plugins

import app.RestartProcessUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The app component's process restart, for the Capacitor plugins. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RestartProcessUseCaseProvider {
    fun getRestartProcessUseCase(): RestartProcessUseCase
}
