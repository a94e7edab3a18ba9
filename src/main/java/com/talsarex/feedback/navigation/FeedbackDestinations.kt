package com.talsarex.feedback.navigation

import kotlinx.serialization.Serializable

/** The screens of the feedback sheet; each is a navigation route named by its class. */
sealed interface FeedbackDestinations {
    @Serializable
    data object Onboarding : FeedbackDestinations

    @Serializable
    data object Form : FeedbackDestinations

    @Serializable
    data object ErrorSendingFeedback : FeedbackDestinations

    @Serializable
    data object SuccessSendingFeedback : FeedbackDestinations
}
