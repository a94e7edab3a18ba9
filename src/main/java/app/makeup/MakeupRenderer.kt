/*
 * Keeps one makeup look in a MakeupLookManager and pushes it to the engine after every change.
 * configure must run first: it loads resources, applies a reset look, then starts the front
 * camera. applyRenderItems builds the look from the first item's JSON data, and resetLook replaces
 * it with an empty look at 0.7 intensity.
 */
package app.makeup

import android.app.Activity
import app.makeup2.MakeupLookManager
import com.modiface.mfecommon.camera.MFEAndroidCameraParameters
import com.modiface.mfemakeupkit.data.MFEMakeupRenderingParameters
import com.talsarex.seldaro.model.RenderItem
import com.modiface.mfemakeupkit.MFEMakeupEngine
import com.modiface.mfemakeupkit.effects.MFEMakeupLook
import com.modiface.mfemakeupkit.utils.MFEMakeupProductInfoParser
import app.settings.DebugLog
import org.json.JSONArray

class MakeupRenderer(val engine: MFEMakeupEngine) :
    MakeupRendererContract {

    val state = MakeupLookManager()
    var status = LookMode.RESET
    var dirty = false

    override fun applyRenderItems(items: List<RenderItem>) {
        // Only items[0] is read, so an empty list throws before the engine is touched.
        val array = JSONArray(items[0].modifaceRenderingData.toString())
        try {
            state.look = MFEMakeupProductInfoParser.parseLookFromJSONArray(array).first
        } catch (e: MFEMakeupProductInfoParser.ParserException) {
            // On a parse failure the previous look stays applied
            DebugLog.logErrorWithThrowable("SeldaRo", "Trying to render products/look: " + items[0].product.productCode, e)
        }
        // This also runs after a parse failure, so the engine gets the previous look again.
        engine.setMakeupLook(state.look)
    }

    override fun resetLook() {
        state.blushLayersByKey.clear()
        state.look = MFEMakeupLook()

        state.look.intensity = 0.7f

        engine.setMakeupLook(state.look)
    }

    /** Loads the engine's resources and starts it on the front camera with continuous autofocus, showing the reset look. */
    override suspend fun configure(activity: Activity) {
        engine.loadResources(activity, null)
        engine.setMakeupRenderingParameters(MFEMakeupRenderingParameters())
        // The reset look is set before the camera starts, so the first frames use it.
        resetLook()
        val parameters = MFEAndroidCameraParameters()
        parameters.isContinuousAutoFocusOn = true
        parameters.isFrontCamera = true
        engine.setCameraParameters(activity, parameters)
        engine.startRunningWithCamera(activity)
    }
}
