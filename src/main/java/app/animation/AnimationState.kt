package app.animation

/** Where a two-state (on/off) animation is; [value] is what its state holder shows. */
sealed interface AnimationState {
    fun value(): Any?
}

object OnState : AnimationState {
    override fun value(): Any? = this
}

object OffState : AnimationState {
    override fun value(): Any? = this
}
