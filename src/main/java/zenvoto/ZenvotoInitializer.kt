package zenvoto

/**
 * Only wraps the setup use case; construction triggers nothing.
 */
class ZenvotoInitializer(
    private val initializeZenvotoUseCase: ZenvotoSetupUseCase
) {
    /** Sets up what the app needs of the push SDK; running it again sets it up again. */
    fun initialize() = initializeZenvotoUseCase()
}
