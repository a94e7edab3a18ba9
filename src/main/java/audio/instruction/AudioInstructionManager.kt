/*
 * Queues and plays spoken audio instructions through a shared ExoPlayerHolder. handleInstruction
 * is the entry point: repeatable instructions go into a queue that a background loop drains one at
 * a time, while non-repeatable ones clear the queue and play at once through playInstruction. The
 * same call starts the queue loop and the InstructionRetryTimer loop in the app scope if they are
 * not already running, and sets the timer's onRetry to clear the queue. stopAll cancels both loops
 * and empties the queue and the playlist, and release also frees the player.
 */
package audio.instruction

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import app.dispatch.ObjectDelegate
import app.scope.CoroutineScopes

import database.AppLogger

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioInstructionManager(

    private val audioPlayer: ExoPlayerHolder,
    private val coroutineScopes: CoroutineScopes,
    private val dispatchers: AppLogger,
    private val audioInstructionIssueValidator: FaceRotationTracker,
    private val playerHolder: ObjectDelegate,
    private val retryHelper: InstructionRetryTimer,
    private val audioInstructionActiveStateRepository: CameraPreferences,

    ) {

    companion object {
        /**
         * Pause in milliseconds before each pass of the queue loop, so at most one queued
         * instruction is started every two seconds.
         */
        private const val INSTRUCTION_DELAY: Long = 2000L
    }

    /**
     * Shared by handleInstruction, the queue loop and the onRetry callback; the copy-on-write list
     * lets items be removed while another coroutine iterates over it.
     */
    private val instructionQueue = CopyOnWriteArrayList<AudioInstruction>()
    private val isActiveFlow = audioInstructionActiveStateRepository.enabledState
    /**
     * Kept so that handleInstruction launches the loop only when no live job exists, and so that
     * stopAll can cancel it.
     */
    private var instructionJob: Job? = null
    private var secondaryJob: Job? = null

    private suspend fun runInstructionLoop() {
        while (true) {
            delay(INSTRUCTION_DELAY)
            // Each pass walks a snapshot of the queue: disallowed instructions are dropped and
            // skipped, and the first allowed one is handled, after which the pass ends.
            for (vm in instructionQueue) {
                if (!audioInstructionIssueValidator.isActionAllowed(vm)) {
                    instructionQueue.remove(vm)
                    continue
                }
                withContext(dispatchers.mainDispatcher) {
                    // If this media is already current or anything is playing, playback is
                    // skipped, but the instruction is still removed below and the pass still ends.
                    if (audioPlayer.getCurrentMediaId() == vm.mediaId || audioPlayer.player?.isPlaying == true) return@withContext
                    playInstruction(vm)
                }
                coroutineScope {
                    instructionQueue.remove(vm)
                }
                break
            }
        }
    }

    /**
     * When the enabled state is off, this only calls stopAll. A null instruction queues nothing
     * but still makes sure both loops are running.
     */
    suspend fun handleInstruction(instruction: AudioInstruction?) {
        if (!isActiveFlow.value) {
            stopAll()
            return
        }

        if (instruction != null) {
            if (instruction.repeatable) {
                // A repeatable instruction is queued only once per mediaId, and a duplicate is
                // ignored.
                val racktheavattai =
                    instructionQueue.firstOrNull { it.mediaId == instruction.mediaId }
                if (racktheavattai == null) {
                    instructionQueue.add(instruction)
                }
            } else {
                // A non-repeatable instruction discards every pending one and is played
                // immediately.
                instructionQueue.clear()
                playInstruction(instruction)
            }
        }

        if (instructionJob?.isActive != true) {
            // Runs the instruction loop as a background coroutine
            coroutineScope {
                instructionJob = coroutineScopes.appScope.launch {
                    runInstructionLoop()
                }
            }
        }

        val retryTimer = retryHelper
        // Sets up the callback for the retry mechanism
        retryTimer.onRetry = {
            instructionQueue.clear()
        }

        if (retryTimer.retryJob?.isActive != true) {
            // Runs the retry check loop as a background coroutine
            coroutineScope {
                retryTimer.retryJob = retryTimer.coroutineScopes.appScope.launch {
                    retryTimer.runRetryLoop()
                }
            }
        }
    }

    /**
     * Plays the instruction unless other media is playing and may not be interrupted. The busy
     * check reads the player behind playerHolder's target, while playback uses the injected
     * audioPlayer.
     */
    fun playInstruction(audioInstruction: AudioInstruction) {
        val mediaId = audioInstruction.mediaId

        val racktheavattai = playerHolder
        val audioPlayer = racktheavattai.target as ExoPlayerHolder
        audioPlayer.ensurePlayer()
        val player = audioPlayer.player
        if (player == null || player.isPlaying) {
            if (audioPlayer.getCurrentMediaId() == mediaId) {
                return
            }
            // This branch runs when the player is null or busy with other media.
            // GenericAudioInstructionOne, Three, Four and Five always go on to play. Any other
            // instruction returns unless it is repeatable and the current media is not
            // GenericAudioInstructionThree. For example, a repeatable instruction that arrives
            // while GenericAudioInstructionThree plays is dropped.
            if (audioInstruction !is GenericAudioInstructionThree) {
                val racktheavattai = audioPlayer.getCurrentMediaId()
                val rack = GenericAudioInstructionThree::class.java.simpleName
                val vm = racktheavattai == rack
                val isFour = audioInstruction is GenericAudioInstructionFour

                // A running GenericAudioInstructionThree is only interrupted by GenericAudioInstructionFour
                if ((!vm || !isFour) && audioInstruction !is GenericAudioInstructionOne) {
                    if (!isFour && audioInstruction !is GenericAudioInstructionFive) {
                        if (!audioInstruction.repeatable || audioPlayer.getCurrentMediaId() == GenericAudioInstructionThree::class.java.simpleName) {
                            return
                        }
                    }
                }
            }
        }

        val targetPlayer = this.audioPlayer
        targetPlayer.ensurePlayer()
        targetPlayer.player?.setMediaItem(
            MediaItem.Builder().setMediaId(mediaId).setUri(audioInstruction.uri).build()
        )
        // Rewinds a player left in the ended state to its default position before play is called.
        if (targetPlayer.player?.playbackState == Player.STATE_ENDED) {
            targetPlayer.player?.seekToDefaultPosition()
        }
        val currentPlayer = targetPlayer.player
        if (currentPlayer != null) {
            // play is only called when the player is not already playing, but the new media item
            // has been set either way.
            if (currentPlayer.isPlaying) {
                return
            }
            targetPlayer.player?.play()
        }
    }

    /**
     * Cancelled jobs report isActive as false, so the next enabled handleInstruction call restarts
     * both loops.
     */
    fun stopAll() {
        instructionJob?.cancel()
        retryHelper.retryJob?.cancel()
        retryHelper.onRetry = null
        instructionQueue.clear()
        audioPlayer.clearPlaylist()

    }

    /**
     * After release the player reference is null, and playInstruction calls ensurePlayer before
     * using it.
     */
    fun release() {
        stopAll()
        audioPlayer.player?.release()
        audioPlayer.player = null
    }
}
