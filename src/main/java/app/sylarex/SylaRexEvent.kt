package app.sylarex

/**
 * What the skin SDK reports to [SylaRexManager]: it is ready, it failed, a frame's quality check,
 * an analysis result, or an analysis step's outcome.
 */
abstract class SylaRexEvent {
    /** SkinCare is created and set on the manager. */
    object Initialized : SylaRexEvent()

    /** The SDK or SkinCare could not be set up; [throwable] is not kept (null). */
    data class Error(val throwable: Throwable?) : SylaRexEvent()
}
