package app.scan

import android.content.Intent
import app.qrscan.QrCodeScanCallback
import app.util.TypedHolder
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class ScannerInit(private val intent: Intent) {
    /**
     * Makes startScanning configure a view only once; later calls are ignored even with a
     * different view or callback.
     */
    private var started = false
    fun startScanning(view: DecoratedBarcodeView, qrCodeScanCallback: QrCodeScanCallback) {
        if (!started) {
            view.b(intent)
            val barcodeView: BarcodeView = view.a
            val callback = TypedHolder(view, 16, qrCodeScanCallback, false)
            barcodeView.B0 = 3
            barcodeView.C0 = callback
            barcodeView.h()
            started = true
        }
    }
}
