/*
 * Holds the Compose state of the scanner screen together with its camera view and scan job. It
 * uses uiScope to time how long error hints stay visible.
 */
package app.scan

import androidx.compose.runtime.mutableStateOf
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.locale.LocalizedStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job as Job2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScannerState(
    val resources: LocalizedStrings,
    val uiScope: CoroutineScope,
    val scannerInit: ScannerInit
) {
    val scannedProduct = mutableStateOf<Any?>(null)
    val isScanning = mutableStateOf(false)
    val isFlashOn = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)
    val isLoading = mutableStateOf(false)
    val isPermissionGranted = mutableStateOf(false)

    /**
     * Set by ScannerInit.createCameraView when the camera view is built, and null until then.
     */
    var barcodeView: DecoratedBarcodeView? = null
    var scanJob: Job2? = null

    /** Shows [hint] as the error message for two seconds; a newer hint replaces it. */
    fun brieflyShowErrorHint(hint: ErrorHint) {
        val message = resources.getString(hint.messageRes)
        errorMessage.value = message
        uiScope.launch {
            delay(2000L)
            // Comparing the text means that when this timer ends, a different, newer hint stays on
            // screen.
            if (errorMessage.value == message) errorMessage.value = null
        }
    }
}
