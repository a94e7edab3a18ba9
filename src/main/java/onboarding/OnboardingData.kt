/*
 * Describes one onboarding screen: its texts, image and steps, plus composable slots for extra
 * content and an optional secondary button.
 */
package onboarding

import androidx.compose.runtime.Composable

data class OnboardingData(
    val appBarTitle: String,
    val image: Int,
    val title: String,
    val description: String,
    val extraDescription: @Composable () -> Unit,
    val onboardingSteps: List<OnboardingStep>,
    val doNotShowAgainText: String,
    val primaryButtonText: String,
    val secondaryButton: @Composable () -> Unit = {}
)
