package tracking

/** A screen (fragment) whose showing is tracked. */
interface TrackedScreen
