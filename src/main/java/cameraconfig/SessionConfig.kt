package cameraconfig

import androidx.camera.core.impl.DeferrableSurface

/** A capture session's configuration: its [surfaces] and who is told of its errors. */
class SessionConfig(private val surfaceList: List<DeferrableSurface>, @JvmField val errorListener: ErrorListener?) {
    fun interface ErrorListener {
        fun onError(config: SessionConfig, error: Int)
    }

    fun surfaces(): List<DeferrableSurface> = surfaceList
}
