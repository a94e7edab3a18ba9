package app.scan

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay as k

// Requests focus after a short delay: 500 ms for variant 0, otherwise 100 ms.
class DelayedAction(val rotationMatrix: FocusRequester, val scannedProduct: Int) {
    /**
     * The FocusRequester.b call runs only after the delay finishes.
     */
    suspend fun invoke() { if (scannedProduct == 0) { k(500L) } else { k(100L) }; rotationMatrix.requestFocus() }
}
