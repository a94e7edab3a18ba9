package androidx.fragment.app

/** A fragment lifecycle callback registered with a fragment manager: [a] with its screen [Callbacks.tracker]. */
class j0_2(@JvmField val a: Callbacks) {
    class Callbacks(@JvmField val tracker: Any?)
}
