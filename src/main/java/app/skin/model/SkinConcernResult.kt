/*
 * Holds one skin concern's display data: string resource IDs for its labels, a score, a color int
 * and an optional bitmap.
 */
package app.skin.model

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.sylarex.concerns.SkinConcernType

data class SkinConcernResult(
    val skinConcern: SkinConcernType,
    @StringRes val concernNameLabel: Int,
    @StringRes val concernDescriptionLabel: Int,
    @StringRes val overallResultLabel: Int,
    val score: Int,
    @ColorInt val color: Int,
    val bitmap: Bitmap?,
) {

    companion object
}
