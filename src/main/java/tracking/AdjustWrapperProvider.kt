/*
 * Hilt entry point that hands the AdjustWrapper to code that is not injected.
 */
package tracking

import adjust.AdjustWrapper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AdjustWrapperProvider {
    val adjustWrapper: AdjustWrapper
}
