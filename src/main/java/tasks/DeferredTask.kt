package tasks

import cameraconfig.SessionConfig

/** A merged runnable; kind 10 tells a session config's error listener that a surface needs a reset (0). */
class DeferredTask(private val target: Any?, private val kind: Int, private val value: Any?) : Runnable {
    override fun run() {
        (target as SessionConfig.ErrorListener).onError(value as SessionConfig, 0)
    }
}
