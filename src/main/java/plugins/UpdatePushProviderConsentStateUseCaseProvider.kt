/*
 * Hilt entry point that gives code outside injection the use case that writes the user's push
 * consent into the push state.
 */
package plugins

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface UpdatePushProviderConsentStateUseCaseProvider {
    fun getUpdatePushProviderConsentStateUseCase(): push.UpdatePushProviderConsentStateUseCase
}
