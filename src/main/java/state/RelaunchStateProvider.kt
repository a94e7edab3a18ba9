package state

/** A screen that can tell whether it finishes only to start again. */
interface RelaunchStateProvider {
    fun isFinishingForRelaunch(): Boolean
}
