/*
 * Pairs an animation state with a user instruction in one value.
 */
package animation2

import animation.AnimationState

data class AnimationStateWithInstruction(
    val animationState: AnimationState,
    val userInstruction: UserInstruction,
) {
    companion object
}
