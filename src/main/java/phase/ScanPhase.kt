package phase

/** A phase of the guided face scan; the face overlay shows its turn indication only while capturing. */
sealed class ScanPhase {
    open fun showsDirectionIndication(): Boolean = false
}

/** The face is being placed in the frame (light and distance checks). */
object PositioningPhase : ScanPhase()

/** The captures (frontal, left, right) are being taken; the overlay shows which way to turn. */
object CapturingPhase : ScanPhase() {
    override fun showsDirectionIndication(): Boolean = true
}

/** All captures are taken. */
object CompletedPhase : ScanPhase()

/** GUIDED explains the scan in an info sheet until the user dismisses it; UNGUIDED no longer shows it. */
enum class ScannerMode { GUIDED, UNGUIDED }
