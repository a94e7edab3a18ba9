/*
 * Hilt entry point handing the application component's Crashlytics wrapper to classes Hilt does
 * not construct.
 */
package crashreporting

import crashlytics.FirebaseCrashlyticsWrapper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface FirebaseCrashlyticsWrapperProvider {
    val firebaseCrashlyticsWrapper: FirebaseCrashlyticsWrapper
}
