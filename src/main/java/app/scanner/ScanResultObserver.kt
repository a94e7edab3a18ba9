/*
 * Acts as a function object that reacts to an observed value in one of two modes. When
 * `bindingRole` is 0, it finishes the scanner activity once the value is true. Otherwise it reads
 * the value as a product-search result and, on failure, draws an error dialog into the shared
 * ComposeView held by `scannerDialogs`. Success, loading and null values are ignored.
 */
package app.scanner

import androidx.compose.runtime.mutableStateOf
import app.analytics2.AnalyticsEvent
import app.scanner2.DialogButtonSpec
import com.talsarex.scanner.data.ProductSearchFailure
import com.talsarex.scanner.ui.TextCodeScannerActivity
import com.pictime.nocibe.R
import defaults.Defaults
import defaults.Failure
import defaults.Loading
import defaults.Success

class ScanResultObserver(private val bindingRole: Int, private val binding: TextCodeScannerActivity) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (bindingRole) {
            0 -> {
                // A null value and false both do nothing.
                if (value as Boolean? == true) {
                    binding.finish()
                }
            }
            else -> {
                val result = value as Defaults?
                if (result != null) {
                    val dialogs = binding.scannerDialogs
                    val deferredSettings = dialogs.deferredSettings
                    when (result) {
                        is Failure -> {
                            // The failure payload is assumed to be a ProductSearchFailure; any
                            // other type makes this cast throw.
                            val error = result.value as ProductSearchFailure
                            if (error is ProductSearchFailure.NoInternet) {
                                val showDialog = mutableStateOf(true)
                                // `setContent` replaces whatever dialog the shared view was
                                // showing.
                                deferredSettings.value.setContent { NoInternetDialog(showDialog, dialogs) }
                            } else {
                                val showDialog = mutableStateOf(true)
                                // Hides this dialog and clears the shared loading flag that is set
                                // just before the dialog is shown.
                                val dismiss = {
                                    showDialog.value = false
                                    dialogs.mutableLoading.value = false
                                }
                                // Used for the final choices, which also stop the scanner instead
                                // of leaving it running.
                                val onOk = {
                                    dismiss()
                                    dialogs.textCodeScanner.stopScanner()
                                }
                                // How the failure selects the buttons: an invalid EAN or an
                                // unknown product gets a single OK button, an analytics event, and
                                // an outside tap that acts like OK. Every other failure except no
                                // internet gets Retry and Close, with no outside-dismiss handler.
                                val confirmButton: DialogButtonSpec
                                val dismissButton: DialogButtonSpec?
                                val onDismissRequest: (() -> Unit)?
                                if (error !is ProductSearchFailure.InvalidEAN
                                    && error !is ProductSearchFailure.ProductNotFound
                                ) {
                                    confirmButton = DialogButtonSpec(R.string.product_scanner_action_retry) {
                                        dismiss()
                                        // Re-runs the last `loadDetails` call through the
                                        // activity-scoped view model.
                                        dialogs.viewModel.value.retry()
                                    }
                                    dismissButton = DialogButtonSpec(R.string.close, onOk)
                                    onDismissRequest = null
                                } else {
                                    confirmButton = DialogButtonSpec(R.string.ok, onOk)
                                    // The event is tracked once each time this dialog is built and
                                    // carries the localized error message.
                                    dialogs.tracker.track(
                                        AnalyticsEvent(
                                            "Scanner Error NoProductFound",
                                            dialogs.resourcesDelegate.getString(error.errorResId)
                                        )
                                    )
                                    dismissButton = null
                                    onDismissRequest = onOk
                                }
                                // Stays true while the error dialog is shown, until `dismiss`
                                // clears it.
                                dialogs.mutableLoading.value = true
                                deferredSettings.value.setContent {
                                    ProductSearchErrorDialog(error, showDialog, confirmButton, dismissButton, onDismissRequest)
                                }
                            }
                        }
                        is Success -> Unit
                        is Loading -> Unit
                    }
                }
            }
        }
    }
}
