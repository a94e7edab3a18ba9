/*
 * Animates one of two optional animators of a ProgressState toward target: kind 0 picks
 * firstAnimator, and any other kind picks secondAnimator. A null animator means it returns without
 * animating, and state.emphasized chooses between specs a_2.f and a_2.g.
 */
package app.ui.compose

import androidx.compose.material3.a_2
import kotlinx.coroutines.CoroutineScope

class ProgressAnimation(
    val state: ProgressState,
    val target: Float,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val animator = state.firstAnimator
                if (animator != null) {
                    val spec = if (state.emphasized) a_2.f else a_2.g
                    animator.animateTo(target, spec)
                }
            }
            else -> {
                val animator = state.secondAnimator
                if (animator != null) {
                    val spec = if (state.emphasized) a_2.f else a_2.g
                    animator.animateTo(target, spec)
                }
            }
        }
    }
}
