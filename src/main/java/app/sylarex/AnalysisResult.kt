package app.sylarex

import android.graphics.Bitmap
import app.sylarex.concerns.LoadedItem
import com.renvivel.perfectlib.SkinType

/**
 * Result of the skin analysis: the main image, the list of detected concerns and the user's skin type.
 */
data class AnalysisResult(
    val mainImage: Bitmap?,
    val concerns: List<LoadedItem>?,
    val skinType: SkinType
): SylaRexEvent() {
    /**
     * Labels the output "Result"; the bitmap is shown by its own toString.
     */
    override fun toString(): String = "Result(main=$mainImage, concerns=$concerns, skinType=$skinType)"
}
