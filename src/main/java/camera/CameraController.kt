package camera

import android.util.Log
import androidx.camera.core.CameraState
import cameraconfig.SessionConfig

/**
 * A camera's state as its session callbacks see it: [state] (9 opening a session, 10 open), the
 * session configs of its attached use cases, its current capture session and that session's status.
 */
class CameraController {
    class AttachState {
        @JvmField
        val configs: MutableList<SessionConfig> = ArrayList()

        fun attachedSessionConfigs(): Collection<SessionConfig> = configs
    }

    class SessionState {
        @JvmField
        var status = 0
    }

    @JvmField
    val useCaseAttachState = AttachState()
    @JvmField
    val sessionState = SessionState()
    @JvmField
    var state = 0
    @JvmField
    var error: CameraState.StateError? = null
    @JvmField
    var captureSession: CaptureSession? = CaptureSession()

    fun debugLog(message: String, t: Throwable?) {
        Log.d("Camera2CameraImpl", "{$this} $message", t)
    }

    fun transitionTo(newState: Int, stateError: CameraState.StateError?, notifyImmediately: Boolean) {
        state = newState
        error = stateError
    }

    fun updateState(newState: Int) {
        transitionTo(newState, null, true)
    }

    /** Drops the current capture session for a new one. */
    fun resetCaptureSession() {
        captureSession = CaptureSession()
    }
}
