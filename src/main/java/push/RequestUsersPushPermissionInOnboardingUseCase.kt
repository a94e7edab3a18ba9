package push

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pushevents.PermissionRequest

/** The onboarding's request of the notification permission goes to [pushPermissionRepository]. */
class RequestUsersPushPermissionInOnboardingUseCase(val pushPermissionRepository: PushPermissionRepository)

/** Where the permission requests of the onboarding are sent, for the screen that asks the system. */
class PushPermissionRepository {
    val permissionListener = PermissionListener()
}

class PermissionListener {
    private val last = MutableStateFlow<PermissionRequest?>(null)

    /** The last request sent; null before any. */
    val requests: StateFlow<PermissionRequest?> = last

    fun send(request: PermissionRequest) {
        last.value = request
    }
}
