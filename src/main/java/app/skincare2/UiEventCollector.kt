package app.skincare2

import com.talsarex.skin_care.ui.SkinCareActivity
import app.camera.AnalysisResult
import animation2.AnimationEvent
import animation2.LongPressEvent
import animation2.SwipeEvent
import animation2.TapEvent
import app.ui.actions.ActionSuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ly.i0_2

/**
 * caseId fixes the expected type of value; a mismatch throws ClassCastException.
 */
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
        i0_2(activity.viewModel.uiEvents, 0).onEach { UiEventCollector(activity, 0).run(it) }.launchIn(scope)
        }
        2 -> {
        val result = value as AnalysisResult
        // Processing stays true while status is 0 or once done; for example, status 2 with isDone
        // false sets it to false.
        activity.viewModel.isProcessing.value = result.status == 0 || result.isDone
        }
        else -> {
        val scope = value as CoroutineScope
        activity.viewModel.isCapturingFlow.onEach(ActionSuspendLambda(activity, null, 5)).launchIn(scope)
        }
        }
    }
}

/**
 * caseId 0 returns d(), 1 returns g(), and any other value returns e().
 */
class SkinCareComposeDialogueFactory(private val activity: SkinCareActivity, private val caseId: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
        activity.d()
        }
        1 -> {
        activity.g()
        }
        else -> activity.e()
        }
    }
}
