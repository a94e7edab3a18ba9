/*
 * Every 500 ms, on the main dispatcher, checks which instruction the shared player holds and stops
 * it once the validator no longer allows it. The current media id is matched against six
 * instruction class names to build an instance for the check. On rejection the playlist is cleared
 * and onRetry runs, which AudioInstructionManager sets to clear its queue. The loop runs until
 * retryJob is cancelled.
 */
package audio.instruction

import app.scope.CoroutineScopes

import database.AppLogger

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InstructionRetryTimer(
    private val audioInstructionIssueValidator: FaceRotationTracker,
    private val dispatchers: AppLogger,
    val coroutineScopes: CoroutineScopes,
    private val audioPlayer: ExoPlayerHolder
) {
    var retryJob: Job? = null
    /**
     * Invoked only if set; the manager's stopAll resets it to null.
     */
    var onRetry: (() -> Unit)? = null

    companion object {
        private const val RETRY_DELAY: Long = 500L
    }


    suspend fun runRetryLoop() {
        while (true) {
            delay(RETRY_DELAY)
            withContext(dispatchers.mainDispatcher) {
                val mediaId = audioPlayer.getCurrentMediaId()

                // A media id that matches none of these six names yields null, and nothing is
                // checked on that pass.
                val vmim = when (mediaId) {
                    FrontalPositioningInstruction::class.java.simpleName -> FrontalPositioningInstruction()
                    IssueToFarInstruction::class.java.simpleName -> IssueToFarInstruction()
                    IssueToCloseInstruction::class.java.simpleName -> IssueToCloseInstruction()
                    LightIssueOverExposedInstruction::class.java.simpleName -> LightIssueOverExposedInstruction()
                    LightIssueUnderExposedInstruction::class.java.simpleName -> LightIssueUnderExposedInstruction()
                    LightIssueUnevenInstruction::class.java.simpleName -> LightIssueUnevenInstruction()
                    else -> null
                }


                if (vmim != null) {
                    if (!audioInstructionIssueValidator.isActionAllowed(vmim)) {
                        audioPlayer.clearPlaylist()
                        onRetry?.invoke()
                    }
                }
            }
        }
    }
}
