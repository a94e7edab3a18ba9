package app.feedback2

import app.feedback.FeedbackRepository
import org.koin.core.annotation.Factory

/**
 * Koin creates a new interactor per injection.
 */
@Factory
class FeedbackInteractor (
    private val feedbackRepository: FeedbackRepository,
)
