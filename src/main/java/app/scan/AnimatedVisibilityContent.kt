/*
 * Draws one of two views from the shared ScannerState, picked by the case index fixed at
 * construction. The case 0 view reads scannedProduct and the other view reads errorMessage, each
 * on every invoke. A null value draws nothing.
 */
package app.scan

import app.ui.compose.r5_2
import android.graphics.Bitmap
import androidx.compose.foundation.layout.g1_2
import app.theme.ColorPalette
import app.theme.TextStyles
import n2.p_2

/**
 * Case 0 shows the scanned image, any other case shows the current error hint.
 */
class AnimatedVisibilityContent(
    val scannerState: ScannerState,
    val caseIndex: Int
) : (x0.o_2, androidx.compose.runtime.s_2, Int) -> Unit {

    override fun invoke(p1: x0.o_2, composer: androidx.compose.runtime.s_2, changed: Int) {
        when (caseIndex) {
            0 -> {
                // The cast accepts a null state value, and null is the only case that skips
                // drawing the image.
                val product = scannerState.scannedProduct.value as Bitmap?
                if (product == null) {
                    composer.X(1464510340)
                } else {
                    composer.X(1464510341)
                    val shape = u2.e_2(product)
                    d3.c_2.c(shape, null, g1_2.k(p_2.a, previewWidth, previewHeight), composer, 25008)
                }
                // This sits after the if/else, so whichever key X got, exactly one q(false)
                // follows it on both paths.
                composer.q(false)
            }
            else -> {
                // Unlike case 0, each branch here ends with its own q(false) rather than a shared
                // one after the if/else.
                val message = scannerState.errorMessage.value as String?
                if (message == null) {
                    composer.X(195837781)
                    composer.q(false)
                } else {
                    composer.X(195837782)
                    // The hint text uses ColorPalette.info and TextStyles.labelMedium, with a
                    // modifier chain built from p_2.a and the fixed string key.
                    r5_2.b(
                        message,
                        androidx.compose.foundation.layout.b_2.s(androidx.compose.foundation.a_2.a(androidx.compose.ui.platform.a_2.a(p_2.a, "scanner_not_supported_code_error_hint"), u2.o_2.b(0.5f, u2.o_2.b), j1.f_2.a(8)), 16, 4),
                        ColorPalette.info, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyles.labelMedium, composer, 0, 0, 65528
                    )
                    composer.q(false)
                }
            }
        }
    }
}
