package app.scan

import android.content.Intent
import android.content.Context
import com.journeyapps.barcodescanner.BarcodeCallback as QrCodeScanCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class ScannerInit(private val intent: Intent) {
    /**
     * Makes startScanning configure a view only once; later calls are ignored even with a
     * different view or callback.
     */
    private var started = false
    fun startScanning(view: DecoratedBarcodeView, qrCodeScanCallback: QrCodeScanCallback) {
        if (!started) {
            view.initializeFromIntent(intent)
            // Decodes continuously; the view passes each result on and marks its points in the finder.
            view.decodeContinuous(qrCodeScanCallback)
            started = true
        }
    }

    /** The camera view of the scanner screen, kept in [scannerState] and scanning for [callback]. */
    fun createCameraView(context: Context, scannerState: ScannerState, callback: QrCodeScanCallback): DecoratedBarcodeView {
        val view = DecoratedBarcodeView(context)
        scannerState.barcodeView = view
        startScanning(view, callback)
        view.resume()
        return view
    }
}
