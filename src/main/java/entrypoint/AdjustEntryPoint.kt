package entrypoint

import adjust.AdjustWrapper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The app component's attribution switch, for the Capacitor plugins. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AdjustEntryPoint {
    fun adjustWrapper(): AdjustWrapper
}
