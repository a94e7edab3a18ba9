package state

/** An error of the skin analysis that the screen routes to an error page. */
sealed class ScreenError

/** An error shown over the scan, which stays behind it. */
object OverlayError : ScreenError()

/** An analysis step failed; it can be tried again. */
object RecoverableError : ScreenError()

/** A passing failure of the camera or the frames. */
object TransientError : ScreenError()

/** The SDK could not be set up; the analysis can't run. */
object InitialisationError : ScreenError()
