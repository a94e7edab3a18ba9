/*
 * Wraps the view model as a function object, forwarding each animation state and progress value
 * unchanged to onAnimationProgress.
 */
package app.sylarex.nav

import app.camera.SylaRexViewModel
import app.sylarex.ui.AnimationState

class AnimationStateUpdater(private val analysisState: SylaRexViewModel) : (AnimationState, Float) -> Unit {
    override operator fun invoke(animationState: AnimationState, progress: Float) {
        analysisState.onAnimationProgress(animationState, progress)
    }

}
