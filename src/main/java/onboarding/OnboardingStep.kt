/*
 * One onboarding step: a drawable resource id and its text.
 */
package onboarding

import androidx.annotation.DrawableRes

data class OnboardingStep(@DrawableRes val iconResId: Int, val text: String)
