package animation

/**
 * A state of the scan's face-overlay animation; the scan picks one for each step and pairs it with the
 * step's instruction.
 */
interface AnimationState
