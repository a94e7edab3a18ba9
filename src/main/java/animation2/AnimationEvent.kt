package animation2

/** A gesture on the skin analysis screen; taps, swipes and long presses are felt as a short vibration. */
sealed interface AnimationEvent

object TapEvent : AnimationEvent

object SwipeEvent : AnimationEvent

object LongPressEvent : AnimationEvent
