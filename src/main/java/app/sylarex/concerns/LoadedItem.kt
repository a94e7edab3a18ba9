package app.sylarex.concerns

import android.graphics.Bitmap

/** One analysed skin concern: its type, its score and the image that shows it. */
data class LoadedItem(
    @JvmField val type: SkinConcernType,
    @JvmField val value: Int,
    @JvmField val image: Bitmap?,
) {
    companion object {
        /** The same concern with [image] attached. */
        @JvmStatic
        fun withImage(item: LoadedItem, image: Bitmap?): LoadedItem = item.copy(image = image)
    }
}
