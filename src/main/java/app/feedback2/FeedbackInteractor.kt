/*
 * Sends a feedback form through FeedbackRepository.loadFeedback when invoked; Koin creates a new
 * instance per injection.
 */
package app.feedback2

import app.feedback.FeedbackRepository
import com.talsarex.feedback.apimodel.FeedbackApiModel
import org.koin.core.annotation.Factory

@Factory
class FeedbackInteractor (
    private val feedbackRepository: FeedbackRepository,
) {
    /** Sends the user's [feedback] form. */
    suspend operator fun invoke(feedback: FeedbackApiModel) = feedbackRepository.loadFeedback(feedback)
}
