/*
 * Listens to both the hosting lifecycle and barcode decodes, and turns each accepted decode into a
 * ReceivedType on a replaying shared flow. A QR code is accepted when its URL host fully matches
 * an allowed-host pattern. A listed 1D format is accepted when its text, after optional
 * zero-padding, builds an Ean. An accepted scan pauses the view, stores the bitmap, sets
 * isScanning and isFlashOn, then emits Url or Product; rejected codes show a brief error hint
 * instead. stopScanner undoes an accepted scan.
 */
package app.scan

import android.graphics.Bitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import analysis.weights.EanValidator as Ean
import productsearch.AllowedHosts
import productsearch.ValidateEanUseCase
import productsearch.WrapUniversalProductCodeUseCase
import app.settings.DebugLog
import java.net.MalformedURLException
import java.net.URL
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ScannerLifecycleObserver(
    lifecycle: Lifecycle,
    scannerState: ScannerState,
    validateEanUseCase: ValidateEanUseCase,
    validateDouglasUrlUseCase: AllowedHosts,
    wrapUniversalProductCodeUseCase: WrapUniversalProductCodeUseCase,
) : DefaultLifecycleObserver, BarcodeCallback {
    val scanner = scannerState
    val validateEanUseCase = validateEanUseCase
    val validateProductSearchUrlUseCase = validateDouglasUrlUseCase
    val wrapUniversalProductCodeUseCase = wrapUniversalProductCodeUseCase
    /**
     * replay = 1 keeps the latest result for collectors that subscribe after a scan. tryEmit is
     * needed because barcodeResult is not suspending.
     */
    val resultChannel = MutableSharedFlow<ReceivedType>(replay = 1)
    val resultFlow = resultChannel.asSharedFlow()

    /**
     * QR_CODE is checked before this list, so it is absent here. A format outside both is only
     * logged.
     */
    val supportedFormats = listOf(
        BarcodeFormat.EAN_8,
        BarcodeFormat.EAN_13,
        BarcodeFormat.UPC_EAN_EXTENSION,
        BarcodeFormat.UPC_A,
        BarcodeFormat.UPC_E,
        BarcodeFormat.CODE_39,
        BarcodeFormat.CODE_93,
        BarcodeFormat.CODE_128,
        BarcodeFormat.CODABAR,
        BarcodeFormat.ITF,
    )

    /**
     * True from the start and again after stopScanner; cleared by a successful scan, which holds
     * the view paused. onResume and onPause act on the barcode view only while it is true.
     */
    var isPausedByLifecycle = true

    /**
     * This is a bound reference, so it stays tied to the ScannerState given at construction.
     */
    val showErrorHint = scannerState::brieflyShowErrorHint

    init {
        // Registration happens at construction, and the lifecycle itself is not kept as a field.
        lifecycle.addObserver(this)
    }

    /**
     * Decoding restarts with this object as the callback, and the fields an accepted scan set are
     * cleared. With no barcodeView, only that state is reset.
     */
    fun stopScanner() {
        scanner.barcodeView?.let { barcodeView ->
            scanner.scannerInit.startScanning(barcodeView, this)
            barcodeView.barcodeView.resume()
        }
        scanner.scannedProduct.value = null
        scanner.isScanning.value = false
        scanner.isFlashOn.value = false
        isPausedByLifecycle = true
    }

    override fun barcodeResult(result: BarcodeResult) {
        val barcode = result.result
        // A decode with null text or a null format is dropped silently, with no hint and no state
        // change.
        var barcodeText: String = barcode.text ?: return
        val barcodeFormat: BarcodeFormat = barcode.barcodeFormat ?: return
        if (barcodeFormat == BarcodeFormat.QR_CODE) {
            val bitmap: Bitmap? = result.bitmap
            // Verify the host of the url against the list of allowed hosts.
            val isAllowedUrl = try {
                val host = URL(barcodeText).host ?: ""
                validateProductSearchUrlUseCase.allowedHostsRegexes.any { it.matcher(host).matches() }
            } catch (e: MalformedURLException) {
                false
            }
            if (isAllowedUrl) {
                val scanResult = Url(barcodeText)
                // The flag is cleared first, so later onPause and onResume calls leave the paused
                // view alone. State is updated before tryEmit.
                isPausedByLifecycle = false
                scanner.barcodeView?.let { barcodeView ->
                    barcodeView.barcodeView.pause()
                }
                scanner.scannedProduct.value = bitmap
                scanner.isScanning.value = true
                scanner.isFlashOn.value = true
                resultChannel.tryEmit(scanResult)
                return
            }
            showErrorHint(ErrorHint.QR_CODE_UNSUPPORTED)
            return
        }
        if (supportedFormats.contains(barcodeFormat)) {
            val bitmap: Bitmap? = result.bitmap
            // Codes matching the UPC pattern get a leading zero.
            val universalProductCode = if (wrapUniversalProductCodeUseCase.upcPattern.matches(barcodeText)) barcodeText else null
            if (universalProductCode != null) {
                barcodeText = "0$universalProductCode"
            }
            val ean: Ean? = try {
                // Only IllegalArgumentException from the Ean constructor counts as invalid and
                // leads to INVALID_EAN. Other exceptions propagate.
                Ean(barcodeText)
            } catch (e: IllegalArgumentException) {
                null
            }
            if (ean != null) {
                val scanResult = Product(ean)
                isPausedByLifecycle = false
                scanner.barcodeView?.let { barcodeView ->
                    barcodeView.barcodeView.pause()
                }
                scanner.scannedProduct.value = bitmap
                scanner.isScanning.value = true
                scanner.isFlashOn.value = true
                resultChannel.tryEmit(scanResult)
                return
            }
            showErrorHint(ErrorHint.INVALID_EAN)
            return
        }
        DebugLog.logWarning("TextCodeScanner", "unsupported format: $barcodeFormat")
    }

    /**
     * After an accepted scan the flag is false, so returning to the screen keeps the view paused
     * on the result until stopScanner.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (isPausedByLifecycle) {
            scanner.barcodeView?.let { barcodeView ->
                scanner.scannerInit.startScanning(barcodeView, this)
                barcodeView.barcodeView.resume()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (isPausedByLifecycle) {
            scanner.barcodeView?.let { barcodeView ->
                barcodeView.barcodeView.pause()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only the scan job is cancelled here, and nothing happens if it is null.
        scanner.scanJob?.cancel(null)
    }

    /**
     * In the lifecycle order, ON_PAUSE always comes before ON_STOP, so stopping needs nothing
     * beyond onPause.
     */
    override fun onStop(owner: LifecycleOwner) {}
}
