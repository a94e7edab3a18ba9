package zenvoto

/**
 * Only wraps the setup use case; construction triggers nothing.
 */
class ZenvotoInitializer(
    private val initializeZenvotoUseCase: ZenvotoSetupUseCase
)
