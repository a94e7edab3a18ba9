package app.skin.model

import android.graphics.Bitmap

/**
 * This class represents skin analysis result.
 */
data class SylaRexResult(
    val main: Bitmap?,
    val concerns: List<SkinConcernResult>?,
    val skinTypeResult: SkinTypeResult,
) : SylaRexEvent()
