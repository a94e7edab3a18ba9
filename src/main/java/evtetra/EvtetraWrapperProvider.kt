package evtetra

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point to the application's [EvtetraWrapper], for classes Hilt does not construct.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface EvtetraWrapperProvider {
    fun getEvtetraWrapper(): EvtetraWrapper
}
