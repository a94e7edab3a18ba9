/*
 * Runs one of four reactions bound to the activity, chosen by caseId, and casts the untyped
 * argument to the type that case expects. Cases 1 and 3 take a coroutine scope and start
 * collectors in it. Case 1 feeds each UI event into case 0, which vibrates for taps, swipes and
 * long presses. Case 3 hands each isCapturingFlow value to SkinCareNavCallbacks. Case 2 sets the
 * processing flag from an analysis result.
 */
package app.skincare2

import com.talsarex.skin_care.ui.SkinCareActivity
import app.camera.AnalysisResult
import animation2.AnimationEvent
import animation2.LongPressEvent
import animation2.SwipeEvent
import animation2.TapEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UiEventCollector(private val activity: SkinCareActivity, private val caseId: Int) {
    fun run(value: Any?) {
        when (caseId) {
            0 -> {
        val event = value as AnimationEvent
        // Haptic feedback for gesture events
        if (event is TapEvent || event is SwipeEvent || event is LongPressEvent) { activity.vibrateHelper.vibrate() }
        }
        1 -> {
        val scope = value as CoroutineScope
        // launchIn returns at once, and collection lives as long as the given scope.
        activity.viewModel.uiEvents.asSharedFlow().onEach { UiEventCollector(activity, 0).run(it) }.launchIn(scope)
        }
        2 -> {
        val result = value as AnalysisResult
        // For example, status 0 with isDone false sets isProcessing to true, while status 1 with
        // isDone false sets it to false.
        activity.viewModel.isProcessing.value = result.status == 0 || result.isDone
        }
        else -> {
        val scope = value as CoroutineScope
        // The screen stays on while a capture runs.
        activity.viewModel.isCapturingFlow.onEach { SkinCareNavCallbacks(activity, 1)(it) }.launchIn(scope)
        }
        }
    }
}

/**
 * caseId 0 returns the default view-model factory, 1 the view-model store, and any other value the
 * default creation extras.
 */
class SkinCareComposeDialogueFactory(private val activity: SkinCareActivity, private val caseId: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
        activity.defaultViewModelProviderFactory
        }
        1 -> {
        activity.viewModelStore
        }
        else -> activity.defaultViewModelCreationExtras
        }
    }
}
