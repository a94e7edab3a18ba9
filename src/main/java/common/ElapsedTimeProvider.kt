package common

/** The clock that the feedback button's double-tap guard is measured on (elapsed realtime). */
class ElapsedTimeProvider
