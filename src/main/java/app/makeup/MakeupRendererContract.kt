package app.makeup

import android.app.Activity
import com.talsarex.seldaro.model.RenderItem

/** What the try-on asks of the make-up renderer. */
interface MakeupRendererContract {
    fun applyRenderItems(items: List<RenderItem>)
    fun resetLook()
    suspend fun configure(activity: Activity)
}
