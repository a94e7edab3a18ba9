/*
 * Routes analysis events from the view model into its state holders, and starts the collectors
 * that link camera frames, quality conditions, steps and audio instructions. onStart subscribes
 * the response flow to onEventUpdate, the instruction state combined with the analysis state to
 * FrameFlowCollector.onAnalysisStep, and the audio issue flow to onNextState. Steps picked by
 * onAnalysisStep are written to audioIssue, which brings them back here as animations.
 * onEventUpdate writes owner state, and while no bitmap is cached it may turn the cached frame
 * into a rotated bitmap for skin analysis. onAnimationState passes an instruction on to the audio
 * player.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage

import androidx.lifecycle.viewModelScope

import app.sylarex.AnalysisExceptionHandler
import app.sylarex.SetImageListener

import app.dispatch.ResumableTask

import usecase.ObserveResponseTask

import guidance.GuidanceStateCombiner

import app.ui.actions.ActionSuspendLambda

import app.skin.model.AgeStep
import app.skin.model.CameraStep
import app.skin.model.CartStep
import app.skin.model.CompletionStep
import app.skin.model.ConfirmationStep
import app.skin.model.HeightStep
import app.skin.model.HydrationStep
import app.skin.model.OverviewStep
import app.skin.model.PigmentationStep
import app.skin.model.PoresStep
import app.skin.model.RecommendationStep
import app.skin.model.ResultStep
import app.skin.model.SylaRexAction
import app.skin.model.SylaRexDismissEvent
import app.skin.model.SylaRexEvent
import app.skin.model.SylaRexQualityConditions
import app.skin.model.SylaRexResult
import app.skin.model.SkinTypeChoiceStep
import app.skin.model.SkinToneChoiceStep
import app.skin.model.ShareStep
import app.skin.model.WeightStep
import app.skin.model.WrinklesStep

import animation.AgeAnimation
import animation.AnimationState
import animation2.AnimationStateWithInstruction
import animation.CameraAnimation
import animation.ChoiceAnimation
import animation.ConfirmationAnimation
import animation.HydrationAnimation
import animation.IdleAnimation
import animation.MovementDirection
import animation2.NextStateUpdateData
import animation.NullInstructionAnimation
import animation.OverviewAnimation
import animation.PigmentationAnimation
import animation.PoresAnimation
import animation.ShareAnimation
import animation.SwipeAnimation
import animation.WeightAnimation
import animation.WrinklesAnimation

import flow.coroutines.ChainedFlow

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ly.i0_2
import ly.t0_2

class FrameCoroutine(private val owner: SylaRexViewModel) {

    /**
     * Each event type has its own branch, and there is no else branch, so an event that matches
     * none of the four types has no effect.
     */
    suspend fun onEventUpdate(event: SylaRexEvent) {
        val analysisState = owner.analysisState
        when (event) {
            is SylaRexAction -> {
                val frameEvents = owner.frameEvents
                frameEvents.emit(event)
            }
            is SylaRexDismissEvent -> {
                val cameraReady = owner.cameraReady
                // A dismiss event sets cameraReady to true, and nothing in this class sets it back
                // to false.
                cameraReady.value = true
            }
            is SylaRexResult -> {
                val skinResult = owner.skinResult
                skinResult.value = event
                // The result is stored before the task is built, and the task is launched on
                // viewModelScope, so this handler returns without waiting for it.
                val resultTask = ResumableTask(owner, event, null, 23)
                owner.viewModelScope.launch(block = resultTask)
            }
            is SylaRexQualityConditions -> {
                val issueValidator = owner.audioInstructionIssueValidator
                // The validator receives every quality-conditions event, whether or not a bitmap
                // is already cached.
                issueValidator.faceRotation = event
                val cache = owner.faceImageCache
                val cachedBitmap = cache.bitmap
                // Conversion needs four things: no cached bitmap, all conditions met, no
                // conversion flagged as running, and a frame present; once cache.bitmap is set,
                // later events skip straight to the state update.
                if (cachedBitmap == null) {
                    val allConditionsMet = event.allConditionsMet
                    if (allConditionsMet) {
                        val isConverting = cache.isConverting
                        if (!isConverting) {
                            val frame = cache.frame
                            if (frame != null) {
                                // The cache is flagged before the work starts, so another event
                                // reaching this check does not start a second conversion of the
                                // same frame.
                                cache.isConverting = true
                                // NV21 frame -> JPEG -> Bitmap, rotated by the frame's rotation
                                val image = YuvImage(frame.frameBytes, ImageFormat.NV21, frame.width, frame.height, null)
                                val stream = ByteArrayOutputStream()
                                // The rectangle covers the whole frame, and 100 is the highest
                                // JPEG quality, so the detour through JPEG loses as little detail
                                // as it can.
                                image.compressToJpeg(Rect(0, 0, frame.width, frame.height), 100, stream)
                                val bytes = stream.toByteArray()
                                val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                val rotation = frame.rotationInDegree.toFloat()
                                val matrix = Matrix()
                                matrix.postRotate(rotation)
                                // Rotating the whole decoded image swaps its size for quarter
                                // turns, so a 640x480 frame with rotationInDegree 90 gives a
                                // 480x640 bitmap; true turns on filtering for the transform.
                                val bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
                                stream.close()
                                // The bitmap is cached before analysis is requested, so events
                                // arriving after this point skip the conversion.
                                cache.bitmap = bitmap
                                val analyseImageUseCase = owner.analyseImageUseCase
                                val manager = analyseImageUseCase.sylaRexManager
                                val exceptionHandler = AnalysisExceptionHandler(manager)
                                val skinCare = manager.skinCare
                                val setImageListener = SetImageListener(manager, exceptionHandler)
                                // The listener and its exception handler are both built around the
                                // same manager that owns skinCare.
                                skinCare.setImage(bitmap, setImageListener)
                            }
                        }
                    }
                }
                val currentValue = analysisState.value
                // analysisState is written only when the conditions differ from the current value,
                // so repeating an equal event pushes nothing new to its collectors.
                if (currentValue != event) {
                    analysisState.value = event
                }
            }
        }
    }

    /**
     * Publishes the animation for the new step, and if forceUpdate is set it also cancels the
     * repository's current job.
     */
    suspend fun onNextState(update: NextStateUpdateData) {
        val repository = owner.faceAnalysisRepository
        val animationState = repository.animationState
        // This when is an expression with no else branch, so it must cover every step type, and a
        // new step type needs its own branch here; CartStep is the only step that passes explicit
        // arguments to IdleAnimation.
        val nextAnimation: AnimationState = when (update.sylaRexStep) {
            is CameraStep -> CameraAnimation()
            is HeightStep -> SwipeAnimation(MovementDirection.MOVEMENT_RIGHT)
            is WeightStep -> WeightAnimation()
            is AgeStep -> AgeAnimation()
            is SkinToneChoiceStep -> SwipeAnimation(MovementDirection.MOVEMENT_LEFT)
            is SkinTypeChoiceStep -> ChoiceAnimation()
            is OverviewStep -> OverviewAnimation()
            is HydrationStep -> HydrationAnimation()
            is PoresStep -> PoresAnimation()
            is WrinklesStep -> WrinklesAnimation()
            is PigmentationStep -> PigmentationAnimation()
            is ConfirmationStep -> ConfirmationAnimation()
            is RecommendationStep -> IdleAnimation()
            is ResultStep -> NullInstructionAnimation()
            is ShareStep -> ShareAnimation()
            is CompletionStep -> IdleAnimation()
            is CartStep -> IdleAnimation(0f, 0f, 1000L, MovementDirection.INITIAL, false)
        }
        // The new animation is published before any job is cancelled, so a forced update still
        // shows it.
        animationState.value = nextAnimation
        val forceUpdate = update.forceUpdate
        if (forceUpdate) {
            val jobHandle = repository.jobHandle
            // jobHandle may be null, and then nothing is cancelled.
            jobHandle?.cancel()
        }
    }

    /**
     * Each call adds a new set of collectors: those launched in scope stop when scope ends, while
     * those launched in viewModelScope live as long as the view model.
     */
    suspend fun onStart(scope: CoroutineScope) {
        val player = owner.audioInstructionPlayer
        val analysisState = owner.analysisState
        val isProcessing = owner.isProcessing
        val responseUseCase = owner.observeResponseUseCase
        // Suspends while ObserveResponseTask runs on the use case's dispatcher, so no collector
        // below starts until the responses are available.
        val responses = withContext(responseUseCase.dispatcherProvider.dispatcher, ObserveResponseTask(responseUseCase, null))
        val responseFlow = i0_2(responses, 0)
        // Responses are handled one at a time, in the order they are collected.
        responseFlow.onEach { onEventUpdate(it) }.launchIn(scope)
        val instructionState = owner.instructionState
        val analysisFlow = i0_2(analysisState, 0)
        // A new FrameFlowCollector is created for each pair of step and conditions, and it holds
        // no state of its own between calls.
        val stepFlow = ChainedFlow(instructionState, analysisFlow) { step, conditions ->
            FrameFlowCollector(owner).onAnalysisStep(step, conditions)
        }
        stepFlow.launchIn(scope)
        val audioIssue = owner.audioIssue
        val audioIssueFlow = i0_2(audioIssue, 0)
        audioIssueFlow.onEach { onNextState(it) }.launchIn(scope)
        val frameSource = owner.frameSource
        // The same AnalysisInstructionCoroutine class serves the frame source, the guidance
        // updates and the start task, and only its last argument differs.
        frameSource.onEach(AnalysisInstructionCoroutine(owner, null, 0)).launchIn(scope)
        val guidanceState = owner.guidanceState
        val guidanceFlow = ChainedFlow(guidanceState, analysisState, GuidanceStateCombiner(owner, null, 1))
        val guidanceUpdates = t0_2.k(i0_2(guidanceFlow, 0))
        guidanceUpdates.onEach(AnalysisInstructionCoroutine(owner, null, 1)).launchIn(scope)
        val startTask = AnalysisInstructionCoroutine(owner, null, 3)
        owner.viewModelScope.launch(block = startTask)
        val isActiveFlow = player.isActiveFlow
        isActiveFlow.onEach(ActionSuspendLambda(owner, null, 4)).launchIn(owner.viewModelScope)
        // Combines the player's activity with the processing flag, and is launched in
        // viewModelScope like the collector above it.
        val activityFlow = ChainedFlow(player.isActiveFlow, isProcessing, AudioActivityCombiner(owner, null))
        activityFlow.launchIn(owner.viewModelScope)
    }

    suspend fun onAnimationState(state: AnimationStateWithInstruction) {
        val player = owner.audioInstructionPlayer
        val userInstruction = state.userInstruction
        val instruction = userInstruction.instruction
        // Only the instruction reaches the player; the rest of the animation state is not used
        // here.
        player.handleInstruction(instruction)
    }
}
