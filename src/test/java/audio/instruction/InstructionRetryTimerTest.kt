/*
 * Exercises FaceRotationTracker, which decides from the latest quality conditions whether an
 * instruction may still play. It also exercises InstructionRetryTimer, which checks the playing
 * instruction in a loop and stops it once the tracker rejects it. The second test runs the loop on
 * Dispatchers.Main and advances the Robolectric main looper by virtual time, so delays pass
 * without real waiting. The player must exist and hold the instruction's media item before the
 * loop starts, because the loop looks at the current media id.
 */
package audio.instruction

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import app.scope.CoroutineScopes
import app.skin.model.FaceAnalysisCondition
import app.skin.model.LightningCondition
import app.skin.model.PositionCondition
import app.skin.model.SylaRexQualityConditions
import database.AppLogger
import facerotation.GetFaceRotationUseCase
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guided scan's spoken instructions: which instruction still fits the face, and the retry check that stops one that doesn't. */
@RunWith(RobolectricTestRunner::class)
class InstructionRetryTimerTest {
    /**
     * Builds conditions from position, light and yaw; the leading flag is false in every case
     * here.
     */
    private fun conditions(position: PositionCondition, light: LightningCondition, yaw: Float) =
        SylaRexQualityConditions(false, FaceAnalysisCondition(light, position), yaw)

    @Test
    fun anInstructionFitsOnlyWhileItsIssueLasts() {
        val tracker = FaceRotationTracker(GetFaceRotationUseCase())
        // With no conditions set yet, the too-close instruction is still allowed.
        assertTrue(tracker.isActionAllowed(IssueToCloseInstruction()))

        tracker.faceRotation = conditions(PositionCondition.TOO_CLOSE, LightningCondition.UNEVEN, 25f)
        assertTrue(tracker.isActionAllowed(IssueToCloseInstruction()))
        assertFalse(tracker.isActionAllowed(IssueToFarInstruction()))
        assertTrue(tracker.isActionAllowed(LightIssueUnevenInstruction()))
        assertFalse(tracker.isActionAllowed(LightIssueOverExposedInstruction()))
        // At a yaw of 25 the frontal positioning instruction may play; with a yaw of 2 below it is
        // rejected.
        assertTrue(tracker.isActionAllowed(FrontalPositioningInstruction()))
        // The generic hold instruction is rejected under these conditions.
        assertFalse(tracker.isActionAllowed(GenericAudioInstructionOne("asset:///audio_instructions/hold.aac", "hold", false, 1L)))

        tracker.faceRotation = conditions(PositionCondition.PERFECT, LightningCondition.PERFECT, 2f)
        assertFalse(tracker.isActionAllowed(FrontalPositioningInstruction()))
    }

    @Test
    fun thePlayingInstructionIsStoppedOnceItsIssueIsGone() {
        val tracker = FaceRotationTracker(GetFaceRotationUseCase())
        val audio = ExoPlayerHolder(ApplicationProvider.getApplicationContext())
        audio.ensurePlayer()
        val instruction = IssueToCloseInstruction()
        audio.player!!.setMediaItem(MediaItem.Builder().setMediaId(instruction.mediaId).setUri(instruction.uri).build())
        val scope = CoroutineScope(Dispatchers.Main)
        val timer = InstructionRetryTimer(tracker, AppLogger(Dispatchers.Main, Dispatchers.Main), CoroutineScopes(scope), audio)
        var retries = 0
        timer.onRetry = { retries++ }
        tracker.faceRotation = conditions(PositionCondition.TOO_CLOSE, LightningCondition.PERFECT, 0f)
        timer.retryJob = scope.launch { timer.runRetryLoop() }
        val looper = shadowOf(Looper.getMainLooper())

        // 1.1 s of virtual time with the issue still present: no retry, and the instruction stays
        // the current media item.
        looper.idleFor(Duration.ofMillis(1_100))
        assertEquals(0, retries)
        assertEquals(instruction.mediaId, audio.getCurrentMediaId())

        tracker.faceRotation = conditions(PositionCondition.PERFECT, LightningCondition.PERFECT, 0f)
        // After the issue clears, 600 ms more let one check run, which calls onRetry once and
        // clears the current media item.
        looper.idleFor(Duration.ofMillis(600))
        assertEquals(1, retries)
        assertNull(audio.getCurrentMediaId())
        // Cancelling the scope ends the loop, and the player is released so it does not outlive
        // the test.
        scope.cancel()
        audio.player!!.release()
    }
}
