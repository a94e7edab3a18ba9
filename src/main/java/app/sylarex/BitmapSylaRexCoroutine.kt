package app.sylarex

import android.graphics.Bitmap
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Sends the image to the flow and closes it.
 */
fun SylaRexManager.bitmapSylaRexCoroutine(scope: ProducerScope<Bitmap?>, image: Bitmap?) = this.scope.launch {
    // Yields once before sending; the single value is followed by close so the flow completes.
    yield()
    scope.send(image)
    scope.close()
}
