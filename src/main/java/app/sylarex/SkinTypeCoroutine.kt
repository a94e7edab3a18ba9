package app.sylarex

import android.graphics.Bitmap
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Requests the skin type result of skin analysis
 */
internal fun SylaRexManager.fetchSkinType() = callbackFlow<Bitmap?> {
    // The callback emits the skin type image into this producer scope.
    skinCare.getSkinTypeAnalyzedImage(SkinTypeImageCallback(this@fetchSkinType, this))
    awaitClose()
}
