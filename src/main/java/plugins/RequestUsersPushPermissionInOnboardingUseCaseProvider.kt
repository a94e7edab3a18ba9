/*
 * Hilt entry point that gives code outside injection the use case that sends the onboarding's push
 * permission request onward.
 */
package plugins

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface RequestUsersPushPermissionInOnboardingUseCaseProvider {
    fun getRequestUsersPushPermissionInOnboardingUseCase(): push.RequestUsersPushPermissionInOnboardingUseCase
}
