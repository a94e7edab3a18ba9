package app.scanner.screen

import com.talsarex.scanner.ui.navigation.StoreDestination
import flow.EventHolder

class ShowNoCameraPermissionJob(
    private val permissionHandler: EventHolder
) {
    /**
     * This suspends, so it needs a coroutine. It emits the NoCameraPermission destination.
     */
    suspend operator fun invoke() {
        permissionHandler.emit(StoreDestination.NoCameraPermission)
    }
}

class ClearEventHolderJob(
    private val permissionHandler: EventHolder
) {
    /**
     * This suspends, so it needs a coroutine.
     */
    suspend operator fun invoke() {
        permissionHandler.clear()
    }
}
