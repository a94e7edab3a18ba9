package ok

import analytics.tracking.AppParamsSource
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The app parameters for the data layer, for code that is not injected (the settings plugin). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CustomDataLayerEntryPoint {
    fun customDataLayerProvider(): AppParamsSource
}
