/*
 * Two suspend jobs share one EventHolder: one emits the NoCameraPermission store destination
 * through it, and the other calls clear on it.
 */
package app.scanner.screen

import com.talsarex.scanner.ui.navigation.StoreDestination
import flow.EventHolder
import flow.clear
import flow.emit

class ShowNoCameraPermissionJob(
    private val permissionHandler: EventHolder
) {
    suspend operator fun invoke() {
        permissionHandler.emit(StoreDestination.NoCameraPermission)
    }
}

class ClearEventHolderJob(
    private val permissionHandler: EventHolder
) {
    suspend operator fun invoke() {
        permissionHandler.clear()
    }
}
