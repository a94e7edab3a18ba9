package app.scan

import jy.k
import s2.q_2

// Requests focus after a short delay: 500 ms for variant 0, otherwise 100 ms.
class DelayedAction(val rotationMatrix: q_2, val scannedProduct: Int) {
    /**
     * The q_2.b call runs only after the delay finishes.
     */
    suspend fun invoke() { if (scannedProduct == 0) { k(500L) } else { k(100L) }; q_2.b(rotationMatrix) }
}
