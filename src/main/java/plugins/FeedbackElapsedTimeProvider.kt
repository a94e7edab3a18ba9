package plugins

import common.ElapsedTimeProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The feedback plugin's clock, for the plugin, which is not injected. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FeedbackElapsedTimeProvider {
    fun getFeedbackElapsedTimeProvider(): ElapsedTimeProvider
}
