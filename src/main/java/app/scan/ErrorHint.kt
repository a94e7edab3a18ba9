package app.scan

import androidx.annotation.StringRes
import com.pictime.nocibe.R

/** Hints shown briefly over the camera when a scanned code can't be used. */
enum class ErrorHint(@StringRes val messageRes: Int) {
    QR_CODE_UNSUPPORTED(R.string.product_scanner_hint_qr_code_unsupported),
    INVALID_EAN(R.string.product_scanner_hint_invalid_ean),
}
