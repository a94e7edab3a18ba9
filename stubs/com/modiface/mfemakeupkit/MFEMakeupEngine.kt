// Stand-in for the make-up engine (a renderer with its own camera pipeline, not rebuilt here).
// It keeps what the app sets (the look, rendering and camera parameters, whether it runs) and
// tells the views set up with it when the look changes; it draws nothing.
package com.modiface.mfemakeupkit

import android.app.Activity
import android.content.Context
import com.modiface.mfecommon.camera.MFEAndroidCameraParameters
import com.modiface.mfemakeupkit.data.MFEMakeupRenderingParameters
import com.modiface.mfemakeupkit.effects.MFEMakeupLook

class MFEMakeupEngine(val context: Context, val region: Region = Region.Europe) {
    enum class Region { Europe }

    fun interface MFEMakeupEngineLoadResourcesCallback {
        fun onMFEMakeupFinishedLoadResources()
    }

    var makeupLook: MFEMakeupLook = MFEMakeupLook()
        private set
    var renderingParameters: MFEMakeupRenderingParameters? = null
        private set
    var cameraParameters: MFEAndroidCameraParameters? = null
        private set
    var isRunning = false
        private set
    var isClosed = false
        private set
    val lookListeners = mutableListOf<(MFEMakeupLook) -> Unit>()

    /** Resources are in the app already: loading ends at once. */
    fun loadResources(context: Context, callback: MFEMakeupEngineLoadResourcesCallback?) {
        callback?.onMFEMakeupFinishedLoadResources()
    }

    fun setMakeupLook(look: MFEMakeupLook) {
        makeupLook = look
        lookListeners.forEach { it(look) }
    }

    fun setMakeupRenderingParameters(parameters: MFEMakeupRenderingParameters) {
        renderingParameters = parameters
    }

    fun setCameraParameters(activity: Activity, parameters: MFEAndroidCameraParameters) {
        cameraParameters = parameters
    }

    fun startRunningWithCamera(activity: Activity) {
        isRunning = true
    }

    fun onResume(activity: Activity) {}

    fun onPause() {}

    fun onConfigurationChanged(activity: Activity) {}

    fun close() {
        isRunning = false
        isClosed = true
    }
}
