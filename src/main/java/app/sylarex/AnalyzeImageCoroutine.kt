/*
 * Builds a flow that waits 100 ms, asks the SDK for the analyzed image of the given features, and
 * stays open until AnalyzedImageCallback closes it.
 */
package app.sylarex

import android.graphics.Bitmap
import com.renvivel.perfectlib.SylaRexData
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow

/**
 * Requests the analyzed image of the skin analysis
 */
internal fun SylaRexManager.analyzeImage(
    sylaRexData: List<SylaRexData>
) = callbackFlow<Bitmap?> {
    delay(100L)
    skinCare.getAnalyzedImage(sylaRexData.map { it.feature }, AnalyzedImageCallback(this@analyzeImage, this))
    awaitClose()
}
