package app.updates

import app.forcedupdate.ForcedUpdateRepository

/**
 * Called when the user goes on without a recommended update: from then on, in this process, a
 * recommended-only update is no longer shown. A required update still is.
 */
class UpdateDismissedUseCase(private val forcedUpdateRepository: ForcedUpdateRepository) {
    operator fun invoke() {
        forcedUpdateRepository.showRecommendedOnly = true
    }
}
