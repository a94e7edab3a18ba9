package app.scan

import androidx.compose.runtime.mutableStateOf
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.locale.LocalizedStrings
import app.coroutines.CoroutineScope
import app.coroutines.Job2

/**
 * Compose state holders, so readers recompose whenever any value changes.
 */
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
     * Null until a view is assigned, so every use must handle its absence.
     */
    var barcodeView: DecoratedBarcodeView? = null
    var scanJob: Job2? = null
}
