package app.activitylog

/**
 * Handed to BridgeLifecycleTracker with the application; the bridge itself is built by the
 * activity that hosts it.
 */
class CreateBridgeUseCase
