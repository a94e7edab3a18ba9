package tracking

/** Tells its [listener] when a tracked screen is attached and when it stops. */
class ScreenTracker(val listener: Listener) {
    interface Listener {
        fun onScreenAttached(screen: TrackedScreen)
        fun onScreenStopped(screen: TrackedScreen)
    }
}
